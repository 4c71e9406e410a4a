/*
 * Module named PartyLine that registers filter patterns for chat lines, joins, leaves, boots, away
 * notices and greetings. It uses addFilterPattern for every pattern, so a line it claims is not
 * offered to modules later in the manager's order.
 */
package net.belvelia.jet.module;

import org.apache.oro.text.regex.MalformedPatternException;

/**
 * This is the ModulePartyLine class. It filters all of the partyline
 * traffic into one place.
 */
public class ModulePartyLine extends ModuleBase {

	/**
	 * Set our module name to PartyLine.
	 */
	public String moduleName() {
		return("PartyLine");
	}

	/**
	 * Init our module to filter partyline-related traffic.
	 */
	public void initModule() {
		try {
			// Chat lines such as "<nick> hello", with the nick captured in group 1.
			moduleParser.addFilterPattern(0, "<(\\S+)> .*"); 
			moduleParser.addFilterPattern(0, "\\* (\\S+) .*"); 
			moduleParser.addFilterPattern(0, "\\*\\*\\* (\\S+) joined the (.*)."); 
			moduleParser.addFilterPattern(0, "\\*\\*\\* (\\S+) left the (.*)."); 
			moduleParser.addFilterPattern(0, "\\*\\*\\* (\\S+) lost dcc link."); 
			// Variant with a parenthesised prefix before the nick, e.g. "*** (bot) nick joined the
			// party line.", where the prefix is group 1, the nick group 2 and the place group 3.
			moduleParser.addFilterPattern(0, "\\*\\*\\* \\((\\S+)\\) (\\S*) joined the (.*)."); 
			moduleParser.addFilterPattern(0, "\\*\\*\\* \\((\\S+)\\) (\\S*) left the (.*)."); 
			moduleParser.addFilterPattern(0, "\\*\\*\\* \\((\\S+)\\) (\\S*) lost dcc link."); 
			moduleParser.addFilterPattern(0, "Entering the (party line)..."); 
			moduleParser.addFilterPattern(0, "Joining channel '(\\S+)'..."); 
			moduleParser.addFilterPattern(0, "\\*\\*\\* \\S* booted (\\S+) from the .*"); 
			moduleParser.addFilterPattern(0, "You've been booted from the bot by .*"); 
			// Captures the nick and the away reason, e.g. "*** nick is now away: lunch".
			moduleParser.addFilterPattern(0, "\\*\\*\\* (\\S+) is now away: (.*)"); 
			moduleParser.addFilterPattern(0, "\\*\\*\\* (\\S+) is no longer away."); 
			moduleParser.addFilterPattern(0, "\\*\\*\\* (\\S+) has returned."); 
			moduleParser.addFilterPattern(0, "You're not away any more."); 
			moduleParser.addFilterPattern(0, "\\*\\*\\* (\\S+) is away: file system"); 
			moduleParser.addFilterPattern(0, "Enjoy!"); 
			moduleParser.addFilterPattern(0, "It's Miller time. :\\)");
		} catch (MalformedPatternException e) { 
			System.err.println(e); 
			System.exit(-1); 
		}
	}
}
