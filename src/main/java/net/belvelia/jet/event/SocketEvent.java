package net.belvelia.jet.event;

/*
 * Socket event.
 *
 */
public class SocketEvent extends MessageEvent {

	////////////////////////////////
	// Socket Events ID Constants //
	////////////////////////////////

	public final static int SOCKET_DISCONNECTED = 0;
	/**
	 * The is* checks compare only the inherited id. An id outside 0 to 2 makes all three return
	 * false.
	 */
	public final static int SOCKET_CONNECTED    = 1;
	public final static int SOCKET_MESSAGE      = 2;

	/*
	 * Constructor: With message
	 */
	public SocketEvent(Object source, int id, String message) {
		super(source, id, message);
	}

	/*
	 * Constructor: With no message
	 */
	public SocketEvent(Object source, int id) {
		// Connect and disconnect events carry a null message.
		super(source, id, null);
	}

	/**
	 * Check if socket is disconnected
	 */
	public final boolean isDisconnected() {
		return (id == SOCKET_DISCONNECTED);
	}

	/**
	 * Check if socket is connected
	 */
	public final boolean isConnected() {
		return (id == SOCKET_CONNECTED);
	}

	/**
          * Check if socket receive a message
          */
	public final boolean isMessage() {
		return (id == SOCKET_MESSAGE);
	}
}
