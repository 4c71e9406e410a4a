/*
 * Builds the whole client from a host and port: it connects a SocketManager first and builds
 * nothing else unless connect returns true. On success it creates the interface, message and
 * module managers and registers each module with a tab panel and adaptor objects. Socket events
 * reach the ModuleManager through an adaptor, each module pushes output to its panel, panel input
 * goes back to the module, and a module's client messages go to the MessageManager for sending.
 * The frame is shown and sm.start() called only after every module and adaptor is in place.
 */
package net.belvelia.jet;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import net.belvelia.jet.adaptor.Module2MessageManagerAdaptor;
import net.belvelia.jet.adaptor.Module2TalkPanelAdaptor;
import net.belvelia.jet.adaptor.Module2TextOutPanelAdaptor;
import net.belvelia.jet.adaptor.SocketManager2ModuleManagerAdaptor;
import net.belvelia.jet.adaptor.TalkPanel2ModuleAdaptor;
import net.belvelia.jet.gui.JTalkPanel;
import net.belvelia.jet.gui.JTextOutPanel;
import net.belvelia.jet.manager.InterfaceManager;
import net.belvelia.jet.manager.MessageManager;
import net.belvelia.jet.manager.ModuleManager;
import net.belvelia.jet.manager.SocketManager;
import net.belvelia.jet.module.ModuleBase;
import net.belvelia.jet.module.ModuleCommands;
import net.belvelia.jet.module.ModuleConsole;
import net.belvelia.jet.module.ModuleMasterLine;
import net.belvelia.jet.module.ModulePartyLine;
import net.belvelia.jet.module.ModuleRaw;
import net.belvelia.jet.module.ModuleWireLine;

/**
 * Top level frame :-)
 *
 */
public class Client {
	public final static String NAME = "JET - Java Eggdrop Telnet client";
	public final static String VERSION = "alpha0.4.0";
	public final static String COPYRIGHT = "Copyright (c) 1998";
	public final static String AUTHOR = "J. Doe <jdoe@mail.example>";
	
	/**
	 * Public mutable statics, so a write from any class changes the value for every reader.
	 */
	public static boolean ECHO  = true;
	public static boolean TIME_STAMP = false;

	
	 public Client(String host, int port) {
		// Init. socket
		SocketManager sm = new SocketManager();
		// If connect returns false the constructor just returns, with no frame built and no
		// message printed here.
		if (sm.connect(host, port)) {
			// Init. interface and manager(s)
			InterfaceManager im = new InterfaceManager();
			// Messages a module sends go out through sm via this manager.
			MessageManager mm = new MessageManager(sm, 250);
			ModuleManager mdm = new ModuleManager();
			// The adaptor registers itself as a socket listener in its constructor, so the
			// instance does not need to be kept.
			new SocketManager2ModuleManagerAdaptor(sm, mdm);
			
			// Add/Init. Modules and interface components
			addModule(mdm, mm, im.tabUp(), "Raw", "All Eggdrop messages", 
				  new ModuleRaw(), new JTalkPanel()); 
			// The console has only an output panel, so it gets a receive link and no input or
			// MessageManager link.
			addTextModule(mdm, mm, im.textPane(), "   Console   ", "Events & Commands logs", 
				      new ModuleConsole(),  new JTextOutPanel());
			// Tab order in tabDown after these three inserts: MasterLine at 0 gives [MasterLine],
			// WireLine at 1 gives [MasterLine, WireLine], PartyLine at 0 gives [PartyLine,
			// MasterLine, WireLine]. In tabUp, Commands inserted at 0 gives [Commands, Raw]. The
			// "," and ";" arguments are the input prefixes of those talk panels.
			addModuleAt(0, mdm, mm, im.tabDown(), "MasterLine" , "Master Line", 
				    new ModuleMasterLine(),new JTalkPanel(","));
			addModuleAt(1, mdm, mm, im.tabDown(), "WireLine"   , "Wire Line"  , 
				    new ModuleWireLine(), new JTalkPanel(";"));	
			addModuleAt(0, mdm, mm, im.tabDown(), "PartyLine"  , "Chat & Party Line", 
				    new ModulePartyLine(), new JTalkPanel());
			addModuleAt(0, mdm, mm, im.tabUp()  , "Commands"   , "Eggdrop Commands",
				    new ModuleCommands(), new JTalkPanel());	

			// Show UI and start talking :-)
			JFrame frame = new JFrame(NAME + ' ' + VERSION);
			// Closing the window ends the JVM with status 0.
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
				       	System.exit(0);
				}
			});
			frame.getContentPane().add(im);
			frame.setSize(640, 512);
			frame.setVisible(true);
			// Started last, after every listener chain has been attached.
			sm.start();
			System.out.println("Jet Client running...");
		}
	}

	// Add Taged Modules to Interface & Manager with some links..
	// ----------------------------------------------------------
	
	protected void addTextModule(ModuleManager mdm, MessageManager mm, JTabbedPane pane, 
				     String name, String tip, ModuleBase module, JTextOutPanel panel) {
		// UI Link
		pane.addTab(name, null, panel, tip);
		// The module is initialised before it is handed to the module manager.
		module.initModule();
		mdm.addModule(module);
		// Module/Panel Links
		new Module2TextOutPanelAdaptor(module, panel); // UI Receive
	}
	
	/**
	 * Appends a tab and wires a module in both directions: output to the panel, panel input to the
	 * module, and module client messages to the MessageManager.
	 */
	protected void addModule(ModuleManager mdm, MessageManager mm, JTabbedPane pane, 
				 String name, String tip, ModuleBase module, JTalkPanel panel) {
		// UI Link
		pane.addTab(name, null, panel, tip);
		module.initModule();
		mdm.addModule(module);
		// Module/Panel Links
		new Module2TalkPanelAdaptor(module, panel);    // UI Receive
		new TalkPanel2ModuleAdaptor(panel, module);    // UI Send
		// Module/MessageManager Links
		new Module2MessageManagerAdaptor(module, mm);  // EggDrop Send
	}

	/**
	 * Same wiring as addModule, but the tab is inserted at index, which must lie in 0..current tab
	 * count or insertTab throws IndexOutOfBoundsException.
	 */
	protected void addModuleAt(int index, ModuleManager mdm, MessageManager mm, JTabbedPane pane, 
				   String name, String tip, ModuleBase module, JTalkPanel panel) {
		// UI Link
		pane.insertTab(name, null, panel, tip, index);
		// Module/Manager Links
		module.initModule();
		mdm.addModule(module);
		// Module/Panel Links
		new Module2TalkPanelAdaptor(module, panel);    // UI Receive
		new TalkPanel2ModuleAdaptor(panel, module);    // UI Send
		// Module/MessageManager Links
		new Module2MessageManagerAdaptor(module, mm);  // EggDrop Send
	}

	public static void main(String args[]) {
		System.out.println("JET " + VERSION + " - " +
				   COPYRIGHT + ", by " + AUTHOR + '.');
		// Exactly two arguments are required; any other count prints usage and starts nothing.
		if (args.length != 2) {
			System.out.println("Usage: net.belvelia.jet.Client <eggieHost> <eggiePort>");
		} else {
			String host = args[0];
	   		int port = 0;
	   		try {
	       			// A non-numeric port prints an error and exits with status -1 before any
	       			// connection attempt.
	       			port = Integer.parseInt(args[1]);
	   		} catch (NumberFormatException ne) {
				System.err.println("Error: invalid port...");
				System.exit(-1);
			}
			// The instance is not stored; what it builds stays reachable through the frame and the
			// listener links.
			new Client(host, port);
 		}
    	}
}
