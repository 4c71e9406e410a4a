/*
 * Connects a SocketManager to a loopback ServerSocket, starts its reading thread, and has the
 * server send one CRLF line and then end its stream. The events, recorded as id:message, show the
 * connect (1, with host:port), the line (2) and a disconnect (0, null message). A send made after
 * that writes nothing, so the server reads end of stream.
 */
package net.belvelia.jet.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SocketManagerTest {
	@Test
	public void endOfStreamFiresDisconnectAndLaterSendsWriteNothing() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			SocketManager sm = new SocketManager();
			List<String> events = new ArrayList<>();
			sm.addSocketListener(e -> events.add(e.getId() + ":" + e.getMessage()));
			assertTrue(sm.connect("127.0.0.1", server.getLocalPort()));
			Socket bot = server.accept();
			sm.start();
			bot.getOutputStream().write("hi\r\n".getBytes());
			bot.shutdownOutput();
			sm.join(5000);
			assertEquals("[1:127.0.0.1:" + server.getLocalPort() + ", 2:hi, 0:null]", events.toString());
			sm.sendMessage("late");
			bot.setSoTimeout(500);
			assertEquals(-1, bot.getInputStream().read());
		}
	}
}
