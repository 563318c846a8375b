/*
 * Carries an optional msgnode over XDR as a presence flag followed, when true, by the node itself,
 * so null encodes as a lone false.
 */
package cmg.tools.ffs.plugins.rpcfe.remotetea;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;

public class GSAmsgPtr implements XdrAble {
	public msgnode value;

	public GSAmsgPtr() {
		super();
	}

	public GSAmsgPtr(XdrDecodingStream xdr) throws OncRpcException, IOException {
		xdrDecode(xdr);
	}

	public void xdrEncode(XdrEncodingStream xdr) throws OncRpcException,
			IOException {
		xdr.xdrEncodeBoolean(value != null);
		if (value != null) {
			value.xdrEncode(xdr);
		}
	}

	public void xdrDecode(XdrDecodingStream xdr) throws OncRpcException,
			IOException {
		// The flag must be read before the node, matching the order xdrEncode writes them.
		value = xdr.xdrDecodeBoolean() ? new msgnode(xdr) : null;
	}
}
