/*
 * Drives Client end to end against a loopback ServerSocket that plays the bot, checking both what
 * crosses the socket and what appears in the Swing window the Client opens. connect snapshots the
 * existing frames and threads, constructs a Client and accepts its connection, then picks out the
 * JFrame and the SocketManager thread that were not there before; close tears the connection and
 * frame down. Helpers find components by walking the container tree and matching trimmed tab
 * titles, and every UI action runs on the event dispatch thread.
 */
package net.belvelia.jet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.belvelia.jet.gui.JRecallTextField;
import net.belvelia.jet.manager.SocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs, each through Client against a ServerSocket on 127.0.0.1 that stands in for the
 * bot's telnet port.
 */
public class ClientTest {
	ServerSocket server;
	Socket bot;
	BufferedReader fromClient;
	PrintWriter toClient;
	JFrame frame;
	Thread reader;

	@Before
	public void connect() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough because only one
		// Client connects.
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// Snapshots taken before the Client exists, so anything new afterwards must belong to it.
		List<Frame> frames = Arrays.asList(Frame.getFrames());
		List<Thread> threads = Arrays.asList(Thread.getAllStackTraces().keySet().toArray(new Thread[0]));
		new Client("127.0.0.1", server.getLocalPort());
		bot = server.accept();
		// Makes a readLine waiting for a line the Client never sends fail after 5 s with a
		// timeout.
		bot.setSoTimeout(5000);
		fromClient = new BufferedReader(new InputStreamReader(bot.getInputStream()));
		// Autoflush only acts on println, so routeLines calls flush itself after its print calls.
		toClient = new PrintWriter(bot.getOutputStream(), true);
		for (Frame f : Frame.getFrames())
			if (!frames.contains(f)) frame = (JFrame) f;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof SocketManager && !threads.contains(t)) reader = t;
	}

	@After
	public void close() throws Exception {
		bot.close();
		server.close();
		// The frame is a Swing component, so it is disposed on the event dispatch thread.
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void window() throws Exception {
		assertEquals(Client.NAME + ' ' + Client.VERSION, frame.getTitle());
		assertEquals(640, frame.getWidth());
		assertEquals(512, frame.getHeight());
		// Tab titles of each tabbed pane, trimmed and joined by spaces, with "| " closing each
		// pane; the expected string shows three panes in tree order.
		StringBuilder tabs = new StringBuilder();
		for (Component c : all(frame, JTabbedPane.class)) {
			JTabbedPane pane = (JTabbedPane) c;
			for (int i = 0; i < pane.getTabCount(); i++) tabs.append(pane.getTitleAt(i).trim()).append(' ');
			tabs.append("| ");
		}
		assertEquals("Console | Commands Raw | PartyLine MasterLine WireLine | ", tabs.toString());
		// Each talk tab holds exactly one text area, and its first button is Clear.
		for (String tab : new String[] {"Commands", "Raw", "PartyLine", "MasterLine", "WireLine"}) {
			assertEquals(1, all(talk(tab), JTextArea.class).size());
			assertEquals("Clear", ((JButton) all(talk(tab), JButton.class).get(0)).getText());
		}
		// The input fields start out holding their prefix: empty for PartyLine, "," for MasterLine
		// and ";" for WireLine.
		assertEquals("", field("PartyLine").getText());
		assertEquals(",", field("MasterLine").getText());
		assertEquals(";", field("WireLine").getText());
	}

	@Test
	public void routeLines() throws Exception {
		// The first line carries control characters, which Raw and Commands show stripped as "hi
		// there".
		String[] lines = {"\005hi\007 there", "[12:34] #bob# who", "-bob- hi", "You are now off the wire.",
			"----- x", "<bob> hello", "Party line members: bob"};
		for (String line : lines) toClient.print(line + "\r\n");
		toClient.flush();
		// Waits up to 5 s for the last line sent to reach Commands, by which point the earlier
		// lines have been routed as well.
		long end = System.currentTimeMillis() + 5000;
		while (!output("Commands").endsWith("bob\n") && System.currentTimeMillis() < end) Thread.sleep(20);
		// Raw shows every line, while the other tabs each get only their own lines, and "You are
		// now off the wire." lands in both WireLine and Commands.
		assertEquals("hi there\n[12:34] #bob# who\n-bob- hi\nYou are now off the wire.\n----- x\n"
			+ "<bob> hello\nParty line members: bob\n", output("Raw"));
		assertEquals("[12:34] #bob# who\n", output("Console"));
		assertEquals("-bob- hi\n", output("MasterLine"));
		assertEquals("You are now off the wire.\n----- x\n", output("WireLine"));
		assertEquals("<bob> hello\n", output("PartyLine"));
		assertEquals("hi there\nYou are now off the wire.\nParty line members: bob\n", output("Commands"));
	}

	@Test
	public void sendLine() throws Exception {
		enter("PartyLine", "hello");
		// A field holding only its "," prefix sends nothing, which is why the bot reads ",x"
		// straight after "hello".
		enter("MasterLine", ",");
		enter("MasterLine", ",x");
		enter("WireLine", ";y");
		enter("Raw", ".who");
		enter("MasterLine", "");
		assertEquals("hello", fromClient.readLine());
		assertEquals(",x", fromClient.readLine());
		assertEquals(";y", fromClient.readLine());
		assertEquals(".who", fromClient.readLine());
		// An empty MasterLine entry is sent as an empty line.
		assertEquals("", fromClient.readLine());
		assertEquals("hello\n", output("PartyLine"));
		// MasterLine echoes ",x" as "--- x" and the empty entry as a blank line; WireLine echoes
		// ";y" as "----- y".
		assertEquals("--- x\n\n", output("MasterLine"));
		assertEquals("----- y\n", output("WireLine"));
		assertEquals(".who\n", output("Raw"));
		// After sending, each field is reset to its prefix.
		assertEquals(",", field("MasterLine").getText());
		assertEquals(";", field("WireLine").getText());
		assertEquals("", field("Raw").getText());
	}

	@Test
	public void paceLines() throws Exception {
		focus("Commands");
		// Both lines are typed in one event-thread task, so they are queued back to back.
		SwingUtilities.invokeLater(() -> { type("Commands", "one"); type("Commands", "two"); });
		assertEquals("one", fromClient.readLine());
		long first = System.nanoTime();
		assertEquals("two", fromClient.readLine());
		// The second line arrives at least 200 ms after the first was read, so the Client spaces
		// out the lines it sends.
		assertTrue((System.nanoTime() - first) / 1000000 >= 200);
	}

	@Test
	public void recallInput() throws Exception {
		enter("WireLine", ";a");
		enter("WireLine", ";b");
		String seen = "";
		for (int key : new int[] {KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_DOWN,
				KeyEvent.VK_DOWN, KeyEvent.VK_DOWN}) {
			press("WireLine", key);
			seen += field("WireLine").getText() + "|";
		}
		// Up walks from ";b" to ";a" and stays on the oldest entry; Down walks back, and past the
		// newest entry the field is empty.
		assertEquals(";b|;a|;a|;b|||", seen);
	}

	@Test
	public void clearTab() throws Exception {
		enter("MasterLine", ",x");
		SwingUtilities.invokeAndWait(() -> ((JButton) all(talk("MasterLine"), JButton.class).get(0)).doClick());
		// Without Clear, Up would bring back ",x"; the test expects ",", so Clear empties the
		// history as well as the text area.
		press("MasterLine", KeyEvent.VK_UP);
		assertEquals("", output("MasterLine"));
		assertEquals(",", field("MasterLine").getText());
	}

	@Test
	public void botGoesAway() throws Exception {
		// Ending the bot's output is an end of stream for the Client, and its reader thread must
		// finish within 5 s.
		bot.shutdownOutput();
		reader.join(5000);
		assertFalse(reader.isAlive());
		enter("PartyLine", "late");
		// Text entered after the disconnect is still echoed in the tab.
		assertEquals("late\n", output("PartyLine"));
		bot.setSoTimeout(500);
		// Null rather than a timeout means the Client closed its side, and "late" never reached
		// the bot.
		assertNull(fromClient.readLine());
	}

	/**
	 * Depth-first search in component order; a match that is itself a container is searched too.
	 */
	static List<Component> all(Container c, Class<?> type) {
		List<Component> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(child);
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}

	/**
	 * Finds the tab whose trimmed title equals the name, and fails with the tab name when there is
	 * none.
	 */
	Container talk(String tab) {
		for (Component c : all(frame, JTabbedPane.class)) {
			JTabbedPane pane = (JTabbedPane) c;
			for (int i = 0; i < pane.getTabCount(); i++)
				if (pane.getTitleAt(i).trim().equals(tab)) return (Container) pane.getComponentAt(i);
		}
		throw new AssertionError(tab);
	}

	JRecallTextField field(String tab) {
		return (JRecallTextField) all(talk(tab), JRecallTextField.class).get(0);
	}

	String output(String tab) throws Exception {
		// An empty task waits until events queued before it have run, so text appended through the
		// event queue is visible.
		SwingUtilities.invokeAndWait(() -> { });
		return ((JTextArea) all(talk(tab), JTextArea.class).get(0)).getText();
	}

	/**
	 * Must run on the event dispatch thread; every caller wraps it.
	 */
	void type(String tab, String text) {
		field(tab).setText(text);
		key(tab, KeyEvent.VK_ENTER);
	}

	// Selects the tab and gives its field the focus, as a click would: Enter acts on the focused field.
	void focus(String tab) throws Exception {
		JRecallTextField f = field(tab);
		// Focus is granted asynchronously, so the request is retried up to 100 times, 50 ms apart,
		// before the assertion.
		for (int i = 0; i < 100 && !f.isFocusOwner(); i++) {
			SwingUtilities.invokeAndWait(() -> {
				((JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, f)).setSelectedComponent(talk(tab));
				f.requestFocus();
			});
			Thread.sleep(50);
		}
		assertTrue(tab, f.isFocusOwner());
	}

	void enter(String tab, String text) throws Exception {
		focus(tab);
		SwingUtilities.invokeAndWait(() -> type(tab, text));
	}

	void press(String tab, int code) throws Exception {
		focus(tab);
		SwingUtilities.invokeAndWait(() -> key(tab, code));
	}

	void key(String tab, int code) {
		JRecallTextField f = field(tab);
		// Only a KEY_PRESSED event with no modifiers and no character is sent straight to the
		// field.
		f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}
}
