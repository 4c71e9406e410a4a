/*
 * Read-only, line-wrapped text area inside a scroll pane with a vertical bar and no horizontal
 * bar, used to show incoming messages. Each change (append, clear, caret move) is queued with
 * SwingUtilities.invokeLater, so it can be called from any thread and changes run on the event
 * dispatch thread in call order.
 */
package net.belvelia.jet.gui;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import java.awt.BorderLayout;

import net.belvelia.jet.event.MessageEvent;

/**
 * Text output panel.
 *
 */
public class JTextOutPanel extends JPanel {
	protected JScrollPane scrollPane;
	protected JTextArea textArea = new JTextArea();

	public JTextOutPanel() {
		textArea.setEditable(false);
                textArea.setLineWrap(true);
                
		scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
					     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                scrollPane.getViewport().add(textArea);

                setLayout(new BorderLayout());
                add("Center", scrollPane);
	}

	/**
         * Clear Text out
         */
        public void clear() {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					textArea.setText("");
				}
			}
		);
	}

	/**
         * Move the caret to the end of the output text
         */
        public void setToEndPosition() {
		SwingUtilities.invokeLater(
			  new Runnable() {
			       public void run() {
				   try {
					   textArea.setCaretPosition(textArea.getDocument().getLength());
                		   } catch (IllegalArgumentException ex) {
				       System.out.println(ex);
			           }

		       }
	       }
	);
	}

	/**
          * Receive Text form Module
          */
       public void message(MessageEvent event) {
	       // The text is read now, before queuing, and must be final so the anonymous Runnable can
	       // use it; each message is followed by one newline.
	       final String message = event.getMessage();
	       SwingUtilities.invokeLater(
		       new Runnable() {
			       public void run() {
				       textArea.append(message + "\n");
				       try {
					       // Moving the caret to the document length scrolls the view to the
					       // newest line; an IllegalArgumentException is printed instead of being
					       // thrown.
					       textArea.setCaretPosition(textArea.getDocument().getLength());
				       } catch (IllegalArgumentException e) {
					       System.out.println(e);
				       }
			      }
		      }
       );
      }
}
