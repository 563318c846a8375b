/*
 * Tests RPCFrontEnd against two kinds of peer: a loopback echo server started once per class, or
 * bare sockets. The init and exec helpers build the url/port arguments and an ordered map from
 * alternating key/value arguments.
 */
package cmg.tools.ffs.plugins.rpcfe;

import static org.junit.Assert.*;

import cmg.tools.ffs.engine.result.Result;
import cmg.tools.ffs.plugins.rpcfe.remotetea.rpcSvcServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RPCFrontEndTest {

	private static rpcSvcServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 takes any free port, and the tests read it back from transports[0].
		server = new rpcSvcServer(0);
		server.transports[0].listen();
	}

	@AfterClass
	public static void stopServer() {
		server.transports[0].close();
	}

	private static RPCFrontEnd init(boolean shallLogData, Object port) throws Exception {
		Map<String, Object> arguments = new HashMap<>();
		arguments.put("url", InetAddress.getLoopbackAddress().getHostAddress());
		arguments.put("port", port);
		RPCFrontEnd frontEnd = new RPCFrontEnd();
		frontEnd.init(shallLogData, arguments);
		return frontEnd;
	}

	private static Result exec(RPCFrontEnd frontEnd, Object... pairs) {
		Map<String, Object> data = new LinkedHashMap<>();
		// Arguments are taken two at a time, so callers pass an even count; insertion order fixes
		// the order of the traffic text.
		for (int i = 0; i < pairs.length; i += 2) {
			data.put((String) pairs[i], pairs[i + 1]);
		}
		return frontEnd.exec(data, new Result());
	}

	@Test
	public void initConnectsToUrlAndPort() throws Exception {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			init(false, listener.getLocalPort());
			// init has already connected, so accept returns the queued connection; the timeout
			// makes the test fail instead of hanging if no connection arrived.
			listener.setSoTimeout(5000);
			listener.accept().close();
		}
	}

	@Test
	public void initFailsWithoutPortOrListener() throws Exception {
		assertThrows(NumberFormatException.class, () -> init(false, null));
		int closedPort;
		try (ServerSocket listener = new ServerSocket(0)) {
			closedPort = listener.getLocalPort();
		}
		// The listener was closed, so nothing answers on closedPort and init must throw
		// IOException.
		assertThrows(IOException.class, () -> init(false, closedPort));
	}

	@Test
	public void execSendsPairsAndReadsReply() throws Exception {
		RPCFrontEnd frontEnd = init(false, server.transports[0].getPort());
		Result result = exec(frontEnd, "a", "1", "b", "2");
		assertEquals("OK", result.status);
		// Each pair becomes key=value and a newline, and one more newline ends the text, so an
		// empty map gives just "\n"; without logging, outgoing data stays null.
		assertEquals("a=1\nb=2\n\n", result.incomingTrafficData);
		assertNull(result.outgoingTrafficData);
		assertEquals("\n", exec(frontEnd).incomingTrafficData);
	}

	@Test
	public void execLogsNullValueAndFailure() throws Exception {
		// A null value prints as null, and the FAILURE value coming back in the echoed reply makes
		// the status failed; with logging on, outgoing data holds the same text.
		Result result = exec(init(true, server.transports[0].getPort()), "a", null, "b", "FAILURE");
		assertEquals("failed", result.status);
		assertEquals("a=null\nb=FAILURE\n\n", result.incomingTrafficData);
		assertEquals("a=null\nb=FAILURE\n\n", result.outgoingTrafficData.toString());
	}

	@Test
	public void execMarksLostConnectionAsException() throws Exception {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			RPCFrontEnd frontEnd = init(false, listener.getLocalPort());
			// Dropping the accepted socket makes the call fail, and the failure must be marked as
			// an exception.
			listener.accept().close();
			Result result = exec(frontEnd, "a", "1");
			assertEquals("exception", result.status);
			assertTrue(((String) result.incomingTrafficData).contains("ONC/RPC"));
		}
	}

	@Test
	public void terminateClosesConnection() throws Exception {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			RPCFrontEnd frontEnd = init(false, listener.getLocalPort());
			try (Socket connection = listener.accept()) {
				frontEnd.terminate();
				connection.setSoTimeout(5000);
				assertEquals(-1, connection.getInputStream().read());
			}
		}
	}
}
