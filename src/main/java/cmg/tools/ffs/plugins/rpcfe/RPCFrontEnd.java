package cmg.tools.ffs.plugins.rpcfe;

import cmg.tools.ffs.AbstractFramework;
import cmg.tools.ffs.engine.result.Result;
import cmg.tools.ffs.plugins.rpcfe.remotetea.GSAmsgPtr;
import cmg.tools.ffs.plugins.rpcfe.remotetea.msgnode;
import cmg.tools.ffs.plugins.rpcfe.remotetea.rpcSvcClient;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.OncRpcProtocols;

/**
 * RPCFrontEnd is used to send the request to an application using RPC call.
 * The RPC call used in this front end is using onc-rpc protocol with the help of
 * remotetea.
 */
public class RPCFrontEnd extends AbstractFramework {

	private static final String URL = "url";
	private static final String PORT = "port";
	
	public RPCFrontEnd() {
		super("cmg.tools.ffs.plugins.rpcfe.RPCFrontEnd");
	}

	private rpcSvcClient client = null;
	
	private boolean shallLogData = false;
	
	/* (non-Javadoc)
	 * @see cmg.tools.ffs.AbstractFramework#exec(java.util.Map, cmg.tools.ffs.engine.result.Result)
	 */
	public Result exec(Map<String, Object> data, Result result) {
		
		// Preparing request
		String[] request = new String[data.size()];
		StringBuilder requestData = new StringBuilder();
		
		int i=0;
		// Each entry becomes one "key=value" line, and String.valueOf turns a null value into
		// "null". The map's iteration order sets the order of nodes in the chain.
		for (Map.Entry<String, Object> entry : data.entrySet()) {
			String line = entry.getKey() + "=" + String.valueOf(entry.getValue());
			request[i++] = line;
			
			requestData.append(line).append("\n");
		}

		try {

			GSAmsgPtr ptr = new GSAmsgPtr();
			// Only the head node is sent, and the other nodes travel through its next pointers.
			// For example, two entries give node0 -> node1 and nothing after that; no entries send no node.
			ptr.value = request.length > 0 ? getLinkedMsgNodes(request)[0] : null;
			
			if(shallLogData) {
				result.setOutgoingTrafficData(requestData.append("\n"));
			}
			
			logDebug("Request sent");
			
			String str = getParameters(client.send_gsa_msg_1(ptr));
			// The word "FAILURE" anywhere in the reply text, in any item, marks the whole result
			// as failed.
			if(str.contains("FAILURE")) {
				result.markAsFailed();
			}
			else {
				result.markAsOK();
			}
			result.setIncommingTrafficData(str);
		}
		catch (OncRpcException e) {
			// In both catch blocks the exception message is stored as the incoming traffic data.
			logWarning("rpc_err exception occurred while sending request");
			result.markAsException(e);
			result.setIncommingTrafficData(e.getMessage());
		}
		catch (IOException e) {
			logWarning("Exception occurred while sending request");
			result.markAsException(e);
			result.setIncommingTrafficData(e.getMessage());
		}
		return result;
	}

	/**
	 * Takes input request in the string (text) format and formulates it onto msgnodes being used in rpc call. 
	 * @param request.
	 * @return msgnode array.
	 */
	private msgnode[] getLinkedMsgNodes(String[] request) {
		int numReq = request.length;
		msgnode[] toReturn = new msgnode[numReq];
		for (int x = 0; x < numReq; x++) {
			msgnode node = new msgnode();
			node.msg_item.value = request[x];
			toReturn[x] = node;
		}
		// Each node points to the one after it. The last node keeps the next pointer it was
		// created with.
		for (int y = 0; y < numReq - 1; y++) {
			toReturn[y].next.value = toReturn[y + 1];
		}
		return toReturn;
	}

	/**
	 * Takes response in the form of rpc message format (GSAmsgPtr) and create a string
	 * result from that. 
	 * @param ptr.
	 * @return string result. 
	 */
	private String getParameters(GSAmsgPtr ptr) {
		logDebug("getParameters() method called");
		StringBuilder strBuffer = new StringBuilder();
		if (ptr != null) {
			msgnode nodepointer = ptr.value;
			if (nodepointer != null) {
				// The loop appends one line per item until a node's next pointer holds null.
				do {
					strBuffer.append(nodepointer.msg_item.value).append("\n");
					nodepointer = nodepointer.next.value;
				} while (nodepointer != null);
			}
			logDebug("Retrieved the parameters from rpc message and returning hashmap");
		}
		// The text always ends with an extra newline, so a null reply gives "\n".
		return strBuffer.append("\n").toString();
	}

	@Override
	public void init(boolean shallLogData, Map<String, Object> arguments) throws Exception {
		this.shallLogData = shallLogData;
		logDebug("Initialization started");
		
		// Integer.parseInt throws NumberFormatException if port is missing or not a number, so
		// init fails before any client exists.
		String host = getValueFromKey(URL, arguments);
		String port = getValueFromKey(PORT, arguments);
		
		logDebug("Connecting to server@ " + host);
		client = new rpcSvcClient(InetAddress.getByName(host), Integer.parseInt(port), OncRpcProtocols.ONCRPC_TCP);
		logDebug("Connection created with server");
	}

	@Override
	public void terminate() {
		try {
			client.close();
		}
		catch (OncRpcException e) {
			logWarning("Exception occurred while closing connection");
		}
	}

	@Override
	public List<String> getMandatoryArguments() {
		return null;
	}
}
