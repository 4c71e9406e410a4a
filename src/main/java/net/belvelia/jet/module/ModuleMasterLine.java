package net.belvelia.jet.module;

import org.apache.oro.text.regex.MalformedPatternException;

import net.belvelia.jet.event.MessageEvent;

public class ModuleMasterLine extends ModuleBase {
	public String moduleName() { return("MasterLine"); }
	
	/**
	 * Messages beginning with a , are echoed with the , replaced
	 * by "--- ".
	 */
		 public void clientMessage(MessageEvent te) {
		    // A leading comma echoes as "--- " plus the rest, e.g.
		    // ",hi" shows "--- hi", while client listeners still get ",hi".
		    echoMessage(!te.getMessage().startsWith(",") ? te : new MessageEvent(this, "--- " + te.getMessage().substring(1)));
		    fireClientMessage(te);
	    }

	public void initModule() {
		try {
			// Filters a token between dashes, then a space and text, e.g. "-bob- hi".
			moduleParser.addFilterPattern(0, "-([0-9a-z_A-Z\\{\\}\\[\\]\\|]\\S*)- .*");
		} catch (MalformedPatternException e) { System.err.println(e); System.exit(-1); }
	}
}
