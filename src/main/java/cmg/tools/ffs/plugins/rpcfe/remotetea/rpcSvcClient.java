/*
 * Client stub for the gsa_gw_rpc program: the constructor binds to the given host, port and
 * protocol at the original version, and send_gsa_msg_1 makes one call and decodes the reply into a
 * fresh GSAmsgPtr.
 */
package cmg.tools.ffs.plugins.rpcfe.remotetea;

import java.io.IOException;
import java.net.InetAddress;

import org.acplt.oncrpc.OncRpcClientStub;
import org.acplt.oncrpc.OncRpcException;

public class rpcSvcClient extends OncRpcClientStub {

	public rpcSvcClient(InetAddress host, int port, int protocol)
			throws OncRpcException, IOException {
		super(host, rpcSvc.gsa_gw_rpc_prog, rpcSvc.gsa_gw_rpc_vers_orig, port, protocol);
	}

	public GSAmsgPtr send_gsa_msg_1(GSAmsgPtr arg1) throws OncRpcException,
			IOException {
		GSAmsgPtr result = new GSAmsgPtr();
		client.call(rpcSvc.send_gsa_msg_1, rpcSvc.gsa_gw_rpc_vers_orig, arg1, result);
		return result;
	}
}
