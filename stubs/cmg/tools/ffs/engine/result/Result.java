package cmg.tools.ffs.engine.result;

/**
 * Stand-in for the test framework's result of one request: keeps its status and traffic data.
 */
public class Result {

	public String status;
	public Object incomingTrafficData;
	public Object outgoingTrafficData;

	public void markAsOK() {
		status = "OK";
	}

	public void markAsFailed() {
		status = "failed";
	}

	public void markAsException(Exception e) {
		status = "exception";
	}

	public void setIncommingTrafficData(Object data) {
		incomingTrafficData = data;
	}

	public void setOutgoingTrafficData(Object data) {
		outgoingTrafficData = data;
	}
}
