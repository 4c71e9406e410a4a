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
	ModuleManager mdm;
		
	/**
	 * Every socket event from sm is forwarded to the ModuleManager, including connect and
	 * disconnect events.
	 */
	public SocketManager2ModuleManagerAdaptor(SocketManager sm, ModuleManager mdm) {
		this.sm = sm;
		this.mdm = mdm;
		sm.addSocketListener(this);
	}

	public void socketMessage(SocketEvent event) {
		mdm.socketMessage(event);
	}
}
