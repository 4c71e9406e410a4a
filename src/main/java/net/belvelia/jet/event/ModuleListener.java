/*
 * Callback for ModuleEvent delivery through a single moduleMessage method.
 */
package net.belvelia.jet.event;

import java.util.EventListener;

/**
 * Module event Listener.
 *
 */
public interface ModuleListener extends EventListener {
	void moduleMessage(ModuleEvent e);
}
