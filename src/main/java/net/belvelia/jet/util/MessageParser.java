/*
 * Matches message text against an ordered list of compiled Perl5 regular expressions and wraps the
 * newest matching one in a ModuleEvent. Three parallel vectors hold each pattern, its id and its
 * filter flag at the same index. The shared matcher keeps the last match for the event.
 */
package net.belvelia.jet.util;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Perl5Pattern;

import java.util.Vector;

import net.belvelia.jet.event.MessageEvent;
import net.belvelia.jet.event.ModuleEvent;

public class MessageParser {
	
	/**
	 * ids, patterns and filters stay index-aligned, because addPattern appends to all three
	 * together.
	 */
	protected Vector ids;
	protected Vector patterns;
	protected Vector filters;
	protected Perl5Compiler compiler;
	protected Perl5Matcher matcher;
	
	public MessageParser() {
		ids = new Vector();
		patterns = new Vector();
		filters = new Vector();
		compiler = new Perl5Compiler();
		matcher = new Perl5Matcher();
	}
	
	public void addPattern(int id, String regex)
			throws MalformedPatternException {
		addPattern(id, regex, false);
	}
	
	public void addFilterPattern(int id, String regex)
			throws MalformedPatternException {
		addPattern(id, regex, true);
	}
	
	public void addPattern(int id, String regex, boolean filter)
			throws MalformedPatternException {
		// Compiling first means a MalformedPatternException leaves all three vectors unchanged.
		patterns.addElement(compiler.compile(regex));
		ids.addElement(new Integer(id));
		filters.addElement(new Boolean(filter));
	}
	
	public ModuleEvent matchMessage(MessageEvent e) {
		int index;
		// Search from the most recently added pattern, so later patterns take precedence
		for (index = ids.size() - 1; index >= 0; index--)
		{
			Perl5Pattern p = (Perl5Pattern)patterns.elementAt(index);
			// matches requires the whole message to match, not just a substring.
			if (matcher.matches(e.getMessage(), p))
				break;
		}
		// index ends at -1 when nothing matched, giving null; if patterns 0 and 1 both match,
		// index 1 is used.
		return (index >= 0) ? new ModuleEvent(
				e.getSource(),
				((Integer) ids.elementAt(index)).intValue(),
				e.getMessage(),
				((Boolean) filters.elementAt(index)).booleanValue(),
				(Perl5Pattern)patterns.elementAt(index),
				matcher.getMatch()) : null;
	} 
}
