/*
 * Holds one message and a pointer to the next node of a linked list carried by ONC RPC calls.
 * Encoding writes the item and then the pointer, and decoding reads them in that same order.
 */
package cmg.tools.ffs.plugins.rpcfe.remotetea;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;

public class msgnode implements XdrAble {
	public msgtype msg_item = new msgtype();
	public GSAmsgPtr next = new GSAmsgPtr();

	public msgnode() {
		super();
	}

	public msgnode(XdrDecodingStream xdr) throws OncRpcException, IOException {
		xdrDecode(xdr);
	}

	public void xdrEncode(XdrEncodingStream xdr) throws OncRpcException,
			IOException {
		msg_item.xdrEncode(xdr);
		next.xdrEncode(xdr);
	}

	public void xdrDecode(XdrDecodingStream xdr) throws OncRpcException,
			IOException {
		// Decoding replaces both default fields with newly decoded objects.
		msg_item = new msgtype(xdr);
		next = new GSAmsgPtr(xdr);
	}
}
