/*
 * Relays each message a module emits to a talk panel's output area. The constructor registers the
 * adaptor as the module's message listener, so creating it makes the link.
 */
package net.belvelia.jet.adaptor;

import net.belvelia.jet.event.MessageEvent;
import net.belvelia.jet.event.MessageListener;
import net.belvelia.jet.gui.JTalkPanel;
import net.belvelia.jet.module.ModuleBase;

/**
 * Module to talkPanel adaptor
 *
 */
public class Module2TalkPanelAdaptor implements MessageListener {
	ModuleBase module;
	JTalkPanel talkPanel;
	
	public Module2TalkPanelAdaptor(ModuleBase module, JTalkPanel talkPanel) {
		this.module = module;
		this.talkPanel = talkPanel;
		module.addModuleMessageListener(this);
	}

	public void message(MessageEvent event) {
		talkPanel.message(event);
	}
}
