/*
 * Template module that relays lines in two directions. Server lines matched by its parser go to
 * module listeners with a time stamp. Lines typed by the user go to client listeners, and when
 * echo is on a copy also goes to module listeners. initModule must run before any matching, since
 * the constructor adds no patterns itself; by default it adds a match-all pattern.
 */
package net.belvelia.jet.module;

import org.apache.oro.text.regex.MalformedPatternException;
import javax.swing.event.EventListenerList;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.belvelia.jet.Client;
import net.belvelia.jet.event.MessageEvent;
import net.belvelia.jet.event.MessageListener;
import net.belvelia.jet.event.ModuleEvent;
import net.belvelia.jet.util.MessageParser;

/**
 * ModuleBase is a generalized template for modules. By default it
 * matches every message.
 */
public class ModuleBase {
	protected MessageParser moduleParser;
	private EventListenerList modListenerList;
	private EventListenerList cliListenerList = new EventListenerList();

	public ModuleBase() {
		modListenerList	= new EventListenerList();
		moduleParser	= new MessageParser();
	}

	public String moduleName() { return("unknown"); }

	public final MessageParser moduleParser() {
		return(moduleParser);
	}

	public void initModule() {
		try {
			// A malformed pattern ends the whole program with exit code -1.
			moduleParser.addPattern(0, ".*");
		} catch (MalformedPatternException e) { System.err.println(e); System.exit(-1); }
	}
	
	public MessageEvent timeStamp(MessageEvent te) {
		// Changes the given event in place and only when TIME_STAMP is set; e.g. "hi" at 9:05
		// becomes "09:05 hi".
		if(Client.TIME_STAMP)
			te.setMessage(new SimpleDateFormat("HH:mm ").format(new Date()) + te.getMessage());
		return(te);
	}
	
	public void echoMessage(MessageEvent te) {
		// The echo is a fresh copy, so stamping it leaves the caller's event unchanged for client
		// listeners.
		if(Client.ECHO) fireModuleMessage(timeStamp(new MessageEvent(te.getSource(), te.getId(), te.getMessage())));
	}

	public void clientMessage(MessageEvent te) {
		echoMessage(te);
		fireClientMessage(te);
	}

	public void moduleMessage(ModuleEvent me) {
		fireModuleMessage(timeStamp(me));
	}

	public final void addClientMessageListener(MessageListener m) { 
		cliListenerList.add(MessageListener.class, m); 
	}

	public final void removeClientMessageListener(MessageListener m) { 
		cliListenerList.remove(MessageListener.class, m); 
	}

	protected final void fireClientMessage(MessageEvent me) { 
		Object[] listeners = cliListenerList.getListenerList();
		
		// Pairs are walked backwards, so the last listener added hears first.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == MessageListener.class)
				((MessageListener)listeners[i + 1]).message(me);
	}

	public final void addModuleMessageListener(MessageListener m) { 
		modListenerList.add(MessageListener.class, m); 
	}

	public final void removeModuleMessageListener(MessageListener m) {
		modListenerList.remove(MessageListener.class, m); 
	}

	protected final void fireModuleMessage(MessageEvent me) { 
		Object[] listeners = modListenerList.getListenerList();
		
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == MessageListener.class)
				((MessageListener)listeners[i + 1]).message(me);
	}
}
