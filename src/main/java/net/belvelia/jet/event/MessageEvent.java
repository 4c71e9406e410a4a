package net.belvelia.jet.event;

import java.util.EventObject;

/**
 * Message event.
 *
 */
public class MessageEvent extends EventObject {
	// Event id, read directly by SocketEvent.
	protected int id;
	protected String message;

	/**
	 * Constructor: With id
	 */
	public MessageEvent(Object source, int id, String message) {
		super(source);
		this.id = id;
		this.message = message;
	}

	/**
	 * Constructor: With no id
	 */
	public MessageEvent(Object source, String message) {
		this(source, 0, message);
	}

	public final int getId() {
		return id;
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}
}
