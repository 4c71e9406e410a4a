package net.belvelia.jet.manager;

import javax.swing.event.EventListenerList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.UnknownHostException;

import net.belvelia.jet.event.SocketEvent;
import net.belvelia.jet.event.SocketListener;

/**
 * This class handles the socket connection to the remote
 * host being controlled.
 */
public class SocketManager extends Thread {
	protected EventListenerList listenerList;
	protected Socket socket;
	protected BufferedReader is;
	protected PrintWriter os;
	protected volatile boolean connected;

	/**
	 * Initialize the socket manager.
	 */
	public SocketManager() {
		System.out.println("SocketManager loaded.");
		listenerList = new EventListenerList();
		connected = false;
	}

	/**
	 * Initialize the socket manager and attempt to connect to the given host/port.
	 */
	public SocketManager(String host, int port) {
		listenerList = new EventListenerList();
		// connect sets connected either way, so a failed attempt leaves it false.
		connect(host, port);
	}

	/**
	 * Try to establish a connection to the given host/port.
	 * Returns true if successful, false otherwise.
	 */
	public boolean connect(String host, int port) {
		try {
			System.out.print("Connecting to " + host + ":" + port + "... ");
			// Blocks until connected or refused. The IOException subclasses below must be caught
			// before IOException itself. A socket left from an earlier connect is closed first.
			if (socket != null) socket.close();
			socket = new Socket(host, port);
			is = new BufferedReader(new InputStreamReader (socket.getInputStream()));
			// No autoflush. The checkError call in sendMessage flushes each line.
			os = new PrintWriter(new OutputStreamWriter (socket.getOutputStream()));
			// Set before the event fires, so listeners of event 1 already see isConnected return
			// true.
			connected = true;
			System.out.println("Connected!");
			fireSocket(SocketEvent.SOCKET_CONNECTED, host + ":" + port);
		} catch (ConnectException e) {
			connected = false;
			System.out.println("Connection refused!");
		} catch (UnknownHostException e) {
			connected = false;
			System.out.println("Unknown host!");
		} catch (NoRouteToHostException e) {
			connected = false;
			System.out.println("No route to host!");
		} catch(IOException e) {
			connected = false;
			System.out.println(e.getMessage());
		}
		return(connected);
	}

	/**
	 * Check to see if there is still an active connection to the remote host.
	 * @returns true if the socket is connected, false if not.
	 */
	public synchronized boolean isConnected() {
		return(connected);
	}

	/**
	 * Send a message to the remote host.
	 * Returns true if the write failed and the connection was dropped,
	 * false otherwise.
	 */
	public synchronized boolean sendMessage(String message) {
		// Returns the same false as a successful write, and fires no event.
		if(!connected) return(false);

		/*
		 * PrintWriter swallows exceptions if the connection has issues, so
		 * check whether the message actually made it out to the socket.
		 */
		os.println(message);
		if(os.checkError()) {
			connected = false;
			try { socket.close(); } catch (IOException e) {}
			fireSocket(SocketEvent.SOCKET_DISCONNECTED, null);
			return(true);
		}
		return(false);
	}
	
	/**
	 * Add a SocketListener to the SocketManager. Listeners receive events
	 * through socketMessage().
	 */
	public void addSocketListener(SocketListener s) {
		listenerList.add(SocketListener.class, s);
	}

	/**
	 * Remove a SocketListener from the SocketManager.
	 */
	public void removeSocketListener(SocketListener s) {
		listenerList.remove(SocketListener.class, s);
	}

	/**
	 * Sends the specified SocketEvent to all of the SocketListeners in the socket.
	 */
	protected void fireSocket(int id, String s) {
		Object[] listeners = listenerList.getListenerList();
		SocketEvent e = new SocketEvent(this, id, s);

		// Walks the array backwards in class/listener pairs, so the newest listener hears first.
		// Delivery runs on the calling thread, which is the reader thread for ids 0 and 2.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == SocketListener.class)
				((SocketListener)listeners[i + 1]).socketMessage(e);
	}

	/**
	 * This is the actual threaded process that keeps the SocketManager
	 * active and waiting for data from the remote host.
	 */
	public void run() {
		String message;

		// The loop runs only while connected. If start is called after a failed connect, run goes
		// straight to the disconnect event.
		while (connected) {
			try {
				// A null line means the stream ended. That clears connected, and continue re-tests
				// the loop, so no null message is fired.
				if (!(connected = ((message = is.readLine()) != null))) continue;
				fireSocket(SocketEvent.SOCKET_MESSAGE, message);
			}
			catch (IOException e) { connected = false; }
		}
		// Reading has stopped, so the socket and its streams are closed.
		try { if (socket != null) socket.close(); } catch (IOException e) {}
		// Fired once when reading stops, whether from end of stream or IOException. Listeners may
		// get id 0 both here and from a failed sendMessage.
		fireSocket(SocketEvent.SOCKET_DISCONNECTED, null);
	}
}
