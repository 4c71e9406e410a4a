/*
 * Module named WireLine that matches wire status and usage replies with ordinary patterns and
 * claims lines starting "----- " with a filter pattern. Typed lines starting with a semicolon are
 * echoed with that semicolon shown as "----- ".
 */
package net.belvelia.jet.module;

import org.apache.oro.text.regex.MalformedPatternException;

import net.belvelia.jet.event.MessageEvent;

public class ModuleWireLine extends ModuleBase {
	public String moduleName() { return("WireLine"); }
	
	/**
	 * Messages beginning with a ; are echoed with the ; replaced
	 * by "----- ".
	 */
		 public void clientMessage(MessageEvent te) {
		    // A leading semicolon echoes as "----- " plus the rest,
		    // e.g. ";hi" shows "----- hi", while client listeners still get ";hi".
		    echoMessage(!te.getMessage().startsWith(";") ? te : new MessageEvent(this, "----- " + te.getMessage().substring(1)));
		    fireClientMessage(te);
	    }

	public void initModule() {
		try {
			moduleParser.addPattern(0, "Usage: \\.wire .*");
			moduleParser.addPattern(0, "You are currently on wire '.*'\\.");
			moduleParser.addPattern(0, "Currently on wire '.*'\\.");
			moduleParser.addPattern(0, "That's nice, but you weren't on the wire anyway.");
			moduleParser.addPattern(0, "You are now off the wire.");
			moduleParser.addPattern(0, "Changing encryption key .*");
			moduleParser.addPattern(0, "Changing wire encryption key to .*");
			moduleParser.addPattern(0, "You aren't on a wire.");
			moduleParser.addPattern(0, "You are not on a wire.");
			moduleParser.addPattern(0, "Current Wire table:  \\(Base table address = \\S*\\)");
			// One row of a wire table listing, e.g. "entry 0: w=a  idx=1  sock=5  next=b", with
			// two spaces between fields.
			moduleParser.addPattern(0, "entry \\d*: w=\\S*  idx=\\d*  sock=\\d*  next=\\S*");
			// Only this pattern is the filter kind, so wire chat lines are claimed here.
			moduleParser.addFilterPattern(0, "----- .*");
		} catch (MalformedPatternException e) { System.err.println(e); System.exit(-1); }
	}
}
