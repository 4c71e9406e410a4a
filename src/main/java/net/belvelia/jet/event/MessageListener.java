/*
 * Callback for MessageEvent delivery, implemented by the panel and module adaptors.
 */
package net.belvelia.jet.event;

import java.util.EventListener;

/**
 * Message event Listener.
 *
 */
public interface MessageListener extends EventListener {
	void message(MessageEvent e);
}
