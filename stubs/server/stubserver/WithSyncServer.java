/* Test base: the sync stand-in on this machine's port that the app's sync_servername names, for each test class. */
package stubserver;

import org.junit.AfterClass;
import org.junit.BeforeClass;

public abstract class WithSyncServer {
	protected static SyncServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = SyncServer.start(SyncServer.DEFAULT_PORT);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}
}
