/*
 * Callback that receives each SocketEvent; the socket-to-module-manager adaptor implements it.
 */
package net.belvelia.jet.event;

import java.util.EventListener;

/**
 * Socket event Listener.
 *
 */
public interface SocketListener extends EventListener {
	void socketMessage(SocketEvent e);
}
