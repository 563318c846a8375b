package cmg.tools.ffs;

import cmg.tools.ffs.engine.result.Result;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Stand-in for the test framework's base class of front ends; the framework itself is not part of
 * this project.
 */
public abstract class AbstractFramework {

	private final Logger logger;

	public AbstractFramework(String name) {
		logger = Logger.getLogger(name);
	}

	protected void logDebug(String message) {
		logger.fine(message);
	}

	protected void logWarning(String message) {
		logger.warning(message);
	}

	protected String getValueFromKey(String key, Map<String, Object> arguments) {
		Object value = arguments.get(key);
		return value == null ? null : value.toString();
	}

	public abstract void init(boolean shallLogData, Map<String, Object> arguments) throws Exception;

	public abstract Result exec(Map<String, Object> data, Result result);

	public abstract void terminate();

	public abstract List<String> getMandatoryArguments();
}
