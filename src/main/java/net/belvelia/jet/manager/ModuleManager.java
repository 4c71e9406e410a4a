package net.belvelia.jet.manager;

import java.util.Vector;

import net.belvelia.jet.event.ModuleEvent;
import net.belvelia.jet.event.SocketEvent;
import net.belvelia.jet.module.ModuleBase;

public class ModuleManager {
	protected Vector modules;

	/**
	 * Create a ModuleManager with an empty module list.
	 */
	public ModuleManager() {
		System.out.println("ModuleManager loaded.");
		modules = new Vector();
	}

	/**
	 * Add a module to the ModuleManager, making it available for this session.
	 */
	public void addModule(ModuleBase m) {
		System.out.println("- Module " + m.moduleName() + " loaded.");
		// Order of addition is match priority in socketMessage.
		modules.addElement(m);
	}

	/**
	 * Strip all control characters from the SocketEvent and return a clean print-to-screen form. 
	 */
	protected SocketEvent strip(SocketEvent e) {
		// A null message is returned unchanged.
		if(e.getMessage() == null) return(e);
		StringBuffer sb = new StringBuffer(e.getMessage()), sbr = new StringBuffer("");
		for(int cur = 0; cur < sb.length(); cur++)
			if(sb.charAt(cur) >= 32) sbr.append(sb.charAt(cur));
		return(new SocketEvent(e.getSource(), e.getId(), sbr.toString()));
	}

	/**
	 * Parses the SocketEvent through the modules in order, passing a Module Event
	 * to each module whose parser matches, until a filtering match stops the search.
	 * @param e The SocketEvent received from the socket.
	 */
	public void socketMessage(SocketEvent e) {
		ModuleEvent me = null;
		// Modules see the clean print-to-screen form of the line.
		e = strip(e);
		// A null message skips every module.
		boolean finished = (e.getMessage() == null);
		for(int cur = 0; cur < modules.size() && !finished; cur++) {
			// Modules are tried in the order they were added. A match that is not a filter lets
			// later modules see the same message, and a filter match ends the loop.
			if((me = ((ModuleBase)modules.elementAt(cur)).moduleParser().matchMessage(e)) != null) {
				((ModuleBase)modules.elementAt(cur)).moduleMessage(me);
				if(me.isFilter()) finished = true;
			}
		}
	}
}
