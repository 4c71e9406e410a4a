/*
 * Checks that the recall history holds at most 32 entries: after entering "0" to "32", Up shows
 * "32", and 32 more Up presses stop at "1", so "0" was dropped.
 */
package net.belvelia.jet.gui;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class JRecallTextFieldTest {
	@Test
	public void oldestEntryDropsOnceThirtyTwoAreHeld() {
		JRecallTextField field = new JRecallTextField();
		for (int i = 0; i < 33; i++) {
			field.setText("" + i);
			press(field, KeyEvent.VK_ENTER);
		}
		press(field, KeyEvent.VK_UP);
		assertEquals("32", field.getText());
		for (int i = 0; i < 32; i++) press(field, KeyEvent.VK_UP);
		assertEquals("1", field.getText());
	}

	static void press(JRecallTextField field, int code) {
		// Calls processKeyEvent directly, so the field needs no window or focus.
		field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}
}
