package net.belvelia.jet.gui;

import javax.swing.JTextField;

import java.awt.event.KeyEvent;

/**
 * Recall out Text Field.
 *
 */
public class JRecallTextField extends JTextField {
	protected final int MAX_SIZE = 32;

	// Retain the latest 32 entries
	protected StringBuffer recalls[] = new StringBuffer[MAX_SIZE + 1]; 

	/** 
         * Next history entry
         */
        protected int size;

	/**
         * Current history entry
         */
	protected int index;

	/**
          * <init> Text Field
          */
	public JRecallTextField() {
		this("");
	}

	/**
          * <init> Text Field with text field data
          */
      	public JRecallTextField(String text) {
		super(text);

		// All 33 buffers are created. Slot 32 is never written, so stepping DOWN past the newest
		// of 32 entries shows an empty field.
		for (int i = 0; i <= MAX_SIZE; i++) {
			recalls[i] = new StringBuffer();
		}
		size = 0;
		index = 0;
	}

	/**
          * Erase previous history
          */
	public void resetRecalls() {
		size = 0;
		index = 0;
		// Slot 32 is left out because it is always empty.
		for (int i = 0; i < MAX_SIZE; i++) {
			recalls[i].setLength(0);
		}
	}

	// Add entry to history
	public void addEntry(String entry) {
		// Empty input is not stored. Duplicates and a bare prefix are stored.
		if (entry.equals("")) return;
		
		// When full, every entry shifts down one and the oldest is dropped; size stays 32. For
		// example, after 33 entries slot 0 holds the second one.
		if (size < MAX_SIZE) {
			recalls[size].append(entry);
			size++;
		} else {
			for (int i = 0; i < (MAX_SIZE - 1); i++) {
				recalls[i].setLength(0); 
				recalls[i].append(recalls[i+1].toString());
			}
			recalls[(MAX_SIZE - 1)].setLength(0);
			recalls[(MAX_SIZE - 1)].append(entry);
		}
	}

	protected void processKeyEvent(KeyEvent e) {
		// Pressed key event ?
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				// The text is recorded before super.processKeyEvent runs the field's action, which
				// in JTalkPanel resets the field to its prefix.
				addEntry(getText());
				// Setting index past the newest entry makes the next UP recall the latest line.
				index = size;
				break;
			case KeyEvent.VK_UP:
				if (index == 0) {
					getToolkit().beep();
				} else {
					--index;
					setText(recalls[index].toString());
				}
				// Swallow KeyEvent ! 
				e.consume(); 
				// Returning here skips super.processKeyEvent, so arrow keys never reach the
				// field's default handling.
				return;
			case KeyEvent.VK_DOWN:
				if (index == size) {
					getToolkit().beep();
				} else {
					++index;
					setText(recalls[index].toString());
				}
				// Swallow KeyEvent ! 
				e.consume(); 
				return;
			default :
				break;
			}
			// pass the event to the super class
			super.processKeyEvent(e);
		} else {
			// pass the event to the super class
			super.processKeyEvent(e);
		}
	}
}
