/*
 * Shows how MessageParser chooses among patterns: it returns null when nothing matches, since
 * "a.*" does not match "xa". When several patterns match, the one added last wins along with its
 * id and filter flag, so "abc" gives id 3 as a filter, and "acb" gives id 2, not a filter, with
 * its message kept.
 */
package net.belvelia.jet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.belvelia.jet.event.MessageEvent;
import net.belvelia.jet.event.ModuleEvent;

import org.junit.Test;

public class MessageParserTest {
	@Test
	public void latestMatchingPatternWinsWithItsFilterFlag() throws Exception {
		MessageParser parser = new MessageParser();
		parser.addFilterPattern(1, "a.*");
		assertNull(parser.matchMessage(new MessageEvent(this, "xa")));
		parser.addPattern(2, ".*");
		parser.addFilterPattern(3, "ab.*");
		ModuleEvent e = parser.matchMessage(new MessageEvent(this, "abc"));
		assertEquals(3, e.getId());
		assertTrue(e.isFilter());
		e = parser.matchMessage(new MessageEvent(this, "acb"));
		assertEquals(2, e.getId());
		assertFalse(e.isFilter());
		assertEquals("acb", e.getMessage());
	}
}
