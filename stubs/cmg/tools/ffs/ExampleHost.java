package cmg.tools.ffs;

import cmg.tools.ffs.engine.result.Result;
import cmg.tools.ffs.plugins.rpcfe.RPCFrontEnd;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the test framework that loads front ends: runs RPCFrontEnd once.
 * Arguments: shallLogData, then key=value pairs; url and port go to init, the others to exec.
 */
public class ExampleHost {

	public static void main(String[] args) throws Exception {
		Map<String, Object> arguments = new HashMap<>();
		Map<String, Object> data = new LinkedHashMap<>();
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			boolean isArgument = pair[0].equals("url") || pair[0].equals("port");
			(isArgument ? arguments : data).put(pair[0], pair[1]);
		}
		RPCFrontEnd frontEnd = new RPCFrontEnd();
		frontEnd.init(Boolean.parseBoolean(args[0]), arguments);
		Result result = frontEnd.exec(data, new Result());
		System.out.println("status: " + result.status);
		System.out.print("incoming:\n" + result.incomingTrafficData);
		System.out.println("outgoing:\n" + result.outgoingTrafficData);
		frontEnd.terminate();
	}
}
