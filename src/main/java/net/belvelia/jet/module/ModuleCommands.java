/*
 * Module named Commands whose parser, once initialized, matches any line through addPattern.
 */
package net.belvelia.jet.module;

import org.apache.oro.text.regex.MalformedPatternException;

public class ModuleCommands extends ModuleBase {
	public String moduleName() { return("Commands"); }

	public void initModule() {
		try {
			moduleParser.addPattern(0, ".*");
		} catch (MalformedPatternException e) { System.err.println(e); System.exit(-1); }
	}
}
