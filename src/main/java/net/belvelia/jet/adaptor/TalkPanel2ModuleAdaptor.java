/*
 * Passes each message fired by a talk panel, that is each line the user enters, to the module's
 * clientMessage. The constructor registers the adaptor on the panel.
 */
package net.belvelia.jet.adaptor;

import net.belvelia.jet.event.MessageEvent;
import net.belvelia.jet.event.MessageListener;
import net.belvelia.jet.gui.JTalkPanel;
import net.belvelia.jet.module.ModuleBase;

/**
 * TalkPanel to Module adaptor
 *
 */
public class TalkPanel2ModuleAdaptor implements MessageListener {
	JTalkPanel talkPanel;
	ModuleBase module;
	
	public TalkPanel2ModuleAdaptor(JTalkPanel talkPanel, ModuleBase module) {
		this.talkPanel = talkPanel;
		this.module = module;
		talkPanel.addMessageListener(this);
	}

	public void message(MessageEvent event) {
		module.clientMessage(event);
	}
}
