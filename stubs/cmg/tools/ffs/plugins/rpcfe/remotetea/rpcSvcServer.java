package cmg.tools.ffs.plugins.rpcfe.remotetea;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.server.OncRpcCallInformation;
import org.acplt.oncrpc.server.OncRpcDispatchable;
import org.acplt.oncrpc.server.OncRpcServerStub;
import org.acplt.oncrpc.server.OncRpcServerTransport;
import org.acplt.oncrpc.server.OncRpcTcpServerTransport;

/**
 * Stand-in for the application that the front end calls: answers send_gsa_msg_1 over TCP with
 * the items it received, in the same order. It registers with no portmapper.
 */
public class rpcSvcServer extends OncRpcServerStub implements OncRpcDispatchable {

	public rpcSvcServer(int port) throws OncRpcException, IOException {
		transports = new OncRpcServerTransport[] { new OncRpcTcpServerTransport(this, port,
				rpcSvc.gsa_gw_rpc_prog, rpcSvc.gsa_gw_rpc_vers_orig, 8192) };
	}

	public void dispatchOncRpcCall(OncRpcCallInformation call, int program, int version,
			int procedure) throws OncRpcException, IOException {
		if (procedure != rpcSvc.send_gsa_msg_1) {
			call.failProcedureUnavailable();
			return;
		}
		GSAmsgPtr request = new GSAmsgPtr();
		call.retrieveCall(request);
		call.reply(request);
	}

	public static void main(String[] args) throws Exception {
		rpcSvcServer server = new rpcSvcServer(Integer.parseInt(args[0]));
		server.run(server.transports);
	}
}
