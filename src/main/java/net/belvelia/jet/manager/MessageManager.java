package net.belvelia.jet.manager;

import net.belvelia.jet.event.MessageEvent;

/**
 * This class manages the out-going message events.
 */

public class MessageManager {
	SocketManager	sm;
	int				delay;

	/**
	 * Initialize the message manager.
	 */
	public MessageManager(SocketManager sm, int delay) {
		System.out.println("Message Manager loaded.");
		this.sm		= sm;
		this.delay	= delay;
	}

	/**
	 * Get the delay time between messages to the server.
	 */
	public int getDelay() {
		return(delay);
	}

	/**
	 * Set the delay time between messages to the server.
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

	/**
	 * Pauses the message manager delay time between messages.
	 */
	protected void Pause() {
		try {
			// Waits up to delay milliseconds, and an interrupt just ends the pause early. A delay
			// of 0 waits until notified rather than not at all.
			wait(delay);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Sends a message to the server through the socket manager.
	 */
	public synchronized boolean sendMessage(MessageEvent e) {
		if (sm.isConnected()) {
			sm.sendMessage(e.getMessage());
			// The next line waits at least the delay behind this one.
			Pause();
		}
		// The state is read after sending, so false means either it was never connected or this
		// write dropped the connection.
		return(sm.isConnected());
	}
}
