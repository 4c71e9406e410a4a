package net.belvelia.jet;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Start and its arguments, each in a child JVM, since a bad port exits the JVM.
 */
public class ClientMainTest {
	static final String BANNER = "JET alpha0.4.0 - Copyright (c) 1998, by J. Doe <jdoe@mail.example>.\n";

	// A window left open would keep the child JVM running past the timeout.
	@Test(timeout = 30000)
	public void startArguments() throws Exception {
		assertEquals("0 " + BANNER + "Usage: net.belvelia.jet.Client <eggieHost> <eggiePort>\n", run("127.0.0.1"));
		assertEquals("255 " + BANNER + "Error: invalid port...\n", run("127.0.0.1", "x"));
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		assertEquals("0 " + BANNER + "SocketManager loaded.\nConnecting to 127.0.0.1:" + closed.getLocalPort()
			+ "... Connection refused!\n", run("127.0.0.1", "" + closed.getLocalPort()));
	}

	// Runs Client.main in a child JVM: its exit status, then what it printed.
	static String run(String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
			"-cp", System.getProperty("java.class.path"), Client.class.getName()));
		command.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		return p.waitFor() + " " + out;
	}
}
