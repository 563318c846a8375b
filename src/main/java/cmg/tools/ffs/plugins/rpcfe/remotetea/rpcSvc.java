/*
 * Numbers that identify the remote program, its version and the message-sending procedure.
 */
package cmg.tools.ffs.plugins.rpcfe.remotetea;

public interface rpcSvc 
{
   public static final int gsa_gw_rpc_vers_orig = 1;
   public static final int send_gsa_msg_1 = 1;
   public static final int gsa_gw_rpc_prog = 536871424;
}
// End of rpcSvc.java
