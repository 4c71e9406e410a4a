/*
 * Feeds three socket events to a ModuleManager holding a Console and a Raw module, each with a
 * listener that records its module name and the message. The expected record shows that a line
 * matched by Console's filter pattern goes no further, that a disconnect event, which has a null
 * message, reaches neither module, and that the unmatched "y" reaches only Raw.
 */
package net.belvelia.jet.manager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.belvelia.jet.event.SocketEvent;
import net.belvelia.jet.module.ModuleBase;
import net.belvelia.jet.module.ModuleConsole;
import net.belvelia.jet.module.ModuleRaw;

import org.junit.Test;

public class ModuleManagerTest {
	@Test
	public void filterMatchStopsLaterModulesAndNullMessageReachesNone() {
		ModuleManager mdm = new ModuleManager();
		List<String> seen = new ArrayList<>();
		for (ModuleBase m : new ModuleBase[] {new ModuleConsole(), new ModuleRaw()}) {
			m.initModule();
			mdm.addModule(m);
			m.addModuleMessageListener(e -> seen.add(m.moduleName() + ":" + e.getMessage()));
		}
		mdm.socketMessage(new SocketEvent(this, SocketEvent.SOCKET_MESSAGE, "[12:34] x"));
		mdm.socketMessage(new SocketEvent(this, SocketEvent.SOCKET_DISCONNECTED));
		mdm.socketMessage(new SocketEvent(this, SocketEvent.SOCKET_MESSAGE, "y"));
		assertEquals("[Console:[12:34] x, Raw:y]", seen.toString());
	}
}
