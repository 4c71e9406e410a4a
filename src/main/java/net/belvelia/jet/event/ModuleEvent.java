/*
 * Message event that also carries an input-filter flag, plus the ORO Perl5 pattern and match
 * result tied to the message. All three are set once in the constructor and are only read
 * afterwards through the final getters, so subclasses cannot change how they are returned.
 */
package net.belvelia.jet.event;

import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Perl5Pattern;

/**
 * Module event.
 *
 */
public class ModuleEvent extends MessageEvent {
	// Input filter flag.
       	protected boolean filter;		
	protected Perl5Pattern pattern;
	protected MatchResult matchResult;


	/**
         * Constructor
         */
	public ModuleEvent(Object source, int id, String message, boolean filter, 
			   Perl5Pattern pattern, MatchResult matchResult) {
		super(source, id, message);
		this.filter = filter;
		this.pattern = pattern;
		this.matchResult = matchResult;
	}
	
	public final boolean isFilter() {
		return filter;
	}

	public final Perl5Pattern getPattern() {
		return pattern;
	}

	public final MatchResult getMatchResult() {
		return matchResult;
	}
}
