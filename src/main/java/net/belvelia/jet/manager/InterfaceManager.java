/*
 * Lays out the main window body as three tabbed panes stacked top to bottom, each with its tab
 * strip on the right; the accessors hand each pane out so callers can add tabs to it.
 */
package net.belvelia.jet.manager;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class InterfaceManager extends JPanel {
	JSplitPane hiSplitPanel;
	JSplitPane loSplitPanel;
	JTabbedPane textPane;
	JTabbedPane tabbedUpPane;
	JTabbedPane tabbedDownPane;

	public InterfaceManager() {
		System.out.println("InterfaceManager loaded.");
		textPane		= new JTabbedPane(JTabbedPane.RIGHT);
		textPane.setPreferredSize(new Dimension(640, 72));
		tabbedUpPane	= new JTabbedPane(JTabbedPane.RIGHT);
		tabbedUpPane.setPreferredSize(new Dimension(640, 176));	
		tabbedDownPane	= new JTabbedPane(JTabbedPane.RIGHT);
		hiSplitPanel	= new JSplitPane(JSplitPane.VERTICAL_SPLIT, textPane, tabbedUpPane);
		// Nesting the first split above the lower pane gives three rows: text, upper tabs, then
		// lower tabs. The lower pane has no preferred size set.
		loSplitPanel	= new JSplitPane(JSplitPane.VERTICAL_SPLIT, hiSplitPanel, tabbedDownPane);
		setLayout(new BorderLayout());
		add("Center", loSplitPanel);
	}
	
	public JTabbedPane textPane() {
		return(textPane);
	}

	public JTabbedPane tabUp() {
		return(tabbedUpPane);
	}

	public JTabbedPane tabDown() {
		return(tabbedDownPane);
	}
}
