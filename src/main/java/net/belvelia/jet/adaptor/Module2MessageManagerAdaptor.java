/*
 * Forwards each message a module raises for the client side to the MessageManager for sending. The
 * constructor registers the adaptor with the module, so constructing it is enough to make the
 * link.
 */
package net.belvelia.jet.adaptor;

import net.belvelia.jet.event.MessageEvent;
import net.belvelia.jet.event.MessageListener;
import net.belvelia.jet.manager.MessageManager;
import net.belvelia.jet.module.ModuleBase;

/**
 * Module to MessageManager adaptor
 *
 */
public class Module2MessageManagerAdaptor implements MessageListener {
	ModuleBase module;
	MessageManager mm;
		
	public Module2MessageManagerAdaptor(ModuleBase module, MessageManager mm) {
		this.module = module;
		this.mm = mm;
		module.addClientMessageListener(this);
	}
		
	public void message(MessageEvent event) {
		mm.sendMessage(event);
	}
}
