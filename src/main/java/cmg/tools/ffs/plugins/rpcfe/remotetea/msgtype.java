/*
 * Wraps one string as an XdrAble: encoding writes it as a single XDR string, and decoding replaces
 * value with the string read from the stream.
 */
package cmg.tools.ffs.plugins.rpcfe.remotetea;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;

public class msgtype implements XdrAble {
	public String value;

	public msgtype() {
		super();
	}

	public msgtype(XdrDecodingStream xdr) throws OncRpcException, IOException {
		xdrDecode(xdr);
	}

	public void xdrEncode(XdrEncodingStream xdr) throws OncRpcException,
			IOException {
		xdr.xdrEncodeString(value);
	}

	public void xdrDecode(XdrDecodingStream xdr) throws OncRpcException,
			IOException {
		value = xdr.xdrDecodeString();
	}
}
