package net.belvelia.jet.adaptor;

import net.belvelia.jet.event.SocketEvent;
import net.belvelia.jet.event.SocketListener;
import net.belvelia.jet.manager.ModuleManager;
import net.belvelia.jet.manager.SocketManager;

/**
 * SocketManager to ModuleManager Adaptor
 *
 */
public class SocketManager2ModuleManagerAdaptor implements SocketListener {
	SocketManager sm;
	ModuleManager mm;
		
	/**
	 * Here mm is the ModuleManager. Every socket event from sm is forwarded to it, including
	 * connect and disconnect events.
	 */
	public SocketManager2ModuleManagerAdaptor(SocketManager sm, ModuleManager mm) {
		this.sm = sm;
		this.mm = mm;
		sm.addSocketListener(this);
	}

	public void socketMessage(SocketEvent event) {
		mm.socketMessage(event);
	}
}
