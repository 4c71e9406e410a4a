/*
 * Chat tab with an output area above and a history-aware input field and Clear button below. Text
 * to display comes in through message() and goes straight to the output panel. An entered line is
 * wrapped in a MessageEvent and fired to registered MessageListeners, then the field is reset to
 * the panel's prefix. The two inner action classes register themselves on the field and button in
 * their constructors, so creating them is what makes Enter and Clear work.
 */
package net.belvelia.jet.gui;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.belvelia.jet.event.MessageEvent;
import net.belvelia.jet.event.MessageListener;

/**
 * Talking panel.
 *
 */
public class JTalkPanel extends JPanel {
	// Panels
	protected JPanel outPanel;       // Ouput Panel. Messages sent from the server goes here
	protected JTextOutPanel outText;

	protected JPanel inPanel;        
	protected JLabel inLabel;
	protected JRecallTextField inTextField;
	protected JButton clearButton;
	
	/**
	 * Text each fresh input line starts with, for example "," on the MasterLine tab.
	 */
	protected String inPrefix;

	public JTalkPanel() {
		this("");
	}
	
	/**
	 * design() must run first because it creates inTextField and clearButton, which prefixText and
	 * the action classes use. listenerList must exist before any message can be fired.
	 */
	public JTalkPanel(String in) {
		design();

		listenerList = new EventListenerList();

		inPrefix = in;
		inTextField.requestFocus();   // Just to be sure :-)
		prefixText("");

		inTextFieldAction = new InTextFieldAction(this, inTextField);
		clearButtonAction = new ClearButtonAction(this, clearButton);
	}
	
	/**
         * Lay out the input and output panels
         */
        protected void design() {
                setLayout(new BorderLayout());

                // Input frame
                add("South", inPanel = new JPanel());
                add("Center", outPanel = new JPanel());

                // Input panel
                inPanel.setLayout(new BorderLayout());
                // A 4-pixel strut keeps a gap between the output area and the input row.
                inPanel.add("North", Box.createVerticalStrut(4)); // *HACK* Vertical margin
                inPanel.add("Center", inTextField = new JRecallTextField());
                inPanel.add("East", clearButton = new JButton("Clear"));
		
		// Output panel
		outPanel.setLayout(new BorderLayout());
		outPanel.add("Center", outText = new JTextOutPanel()); 
        }

	public String getText() {
		return inTextField.getText();
	}

	public void setText(String text) {
		inTextField.setText(text);
	}

	public void prefixText(String suffix) {
		inTextField.setText(inPrefix + suffix);
	}

	public void setEditable(boolean editable) {
		inTextField.setEditable(editable);
	}

	/**
          * Receive Text from model targeted to the output
          */
	public void message(MessageEvent event) {
		outText.message(event);
	}

	/*
        * Event Part
        */

 	private EventListenerList listenerList;    // To keep track of listeners 

	public void addMessageListener(MessageListener listener) {
		
		listenerList.add(MessageListener.class, listener);
	}
	
	public void removeMessageListener(MessageListener listener) {
		
		listenerList.remove(MessageListener.class, listener);
	}

	/**
	 * EventListenerList stores [class, listener] pairs, so stepping by 2 from length-2 visits the
	 * newest listener first. Example: adding A then B gives [ML, A, ML, B]; i=2 notifies B, then
	 * i=0 notifies A.
	 */
	public void fireMessage(MessageEvent event) {
		Object[] listeners = listenerList.getListenerList();

		// Reverse loop (the last added listener is notified first.)
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == MessageListener.class) {
				((MessageListener) listeners[i + 1]).message(event);
			}
		}
	}

	/*
 	* Action Part
 	*/
 
	private InTextFieldAction inTextFieldAction;
	private ClearButtonAction clearButtonAction;
	
	/**
 	* Entered text in  JTextField
 	*/
	private class InTextFieldAction implements ActionListener {
		private JTalkPanel talkPanel;
		private JTextField inTextField;
		
		public InTextFieldAction(JTalkPanel tp, JTextField itf) {
			talkPanel = tp;
			inTextField = itf;
			inTextField.addActionListener(this);
		}
		
		public void actionPerformed(ActionEvent ame) {
			// Example with prefix ",": a field holding just "," sends nothing; ",hi" fires an
			// event whose text is ",hi", prefix included, then the field is reset to ",". The
			// event's source is this action object, not the panel.
			if (!talkPanel.getText().equals(inPrefix)) {
			       talkPanel.fireMessage(new MessageEvent(this, talkPanel.getText()));
	                       talkPanel.prefixText("");
                        } 
		}
	}

	/**
          * Clear button
          */
        private class ClearButtonAction implements ActionListener  {
		private JTalkPanel talkPanel;
		private JButton clearButton; 

		public ClearButtonAction(JTalkPanel tp, JButton cb) {
			talkPanel = tp;
                        clearButton = cb;
			clearButton.addActionListener(this);
                }
                /**
                 * Clear empties the output, erases the input recall history and resets the input
                 * to the prefix.
                 */
                public void actionPerformed(ActionEvent ame) {
			talkPanel.outText.clear();
			talkPanel.inTextField.resetRecalls();
			talkPanel.prefixText("");
                }
        }
}
