/*
 * Relays each message a module emits to a text output panel for display. The constructor registers
 * the adaptor as a listener on the module, so constructing it is enough to make the link.
 */
package net.belvelia.jet.adaptor;

import net.belvelia.jet.event.MessageEvent;
import net.belvelia.jet.event.MessageListener;
import net.belvelia.jet.gui.JTextOutPanel;
import net.belvelia.jet.module.ModuleBase;

/**
 * Module to TextOutPanel Adaptor
 *
 */
public class Module2TextOutPanelAdaptor implements MessageListener {
	ModuleBase module;
	JTextOutPanel textOutPanel;
	
	public Module2TextOutPanelAdaptor(ModuleBase module, JTextOutPanel textOutPanel) {
		this.module = module;
		this.textOutPanel = textOutPanel;
		module.addModuleMessageListener(this);
	}
	
	public void message(MessageEvent event) {
		textOutPanel.message(event);
	}
}
