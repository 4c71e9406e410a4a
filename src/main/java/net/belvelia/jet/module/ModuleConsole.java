package net.belvelia.jet.module;

import org.apache.oro.text.regex.MalformedPatternException;

import net.belvelia.jet.event.ModuleEvent;

public class ModuleConsole extends ModuleBase {
	public String moduleName() { return("Console"); }

	public void initModule() {
		try {
			// Filters lines that open with a bracketed time and a space, e.g. "[12:34] text".
			// These are passed on without a new stamp.
			moduleParser.addFilterPattern(0, "\\[\\d\\d:\\d\\d\\] .*");
		} catch (MalformedPatternException e) { System.err.println(e); System.exit(-1); }
	}
	
	// Console lines already carry their own time, so no time stamp is added.
	public void moduleMessage(ModuleEvent me) {
		fireModuleMessage(me);
	}
}
