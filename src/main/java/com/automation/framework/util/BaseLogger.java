package com.automation.framework.util;

import org.apache.log4j.Logger;

/**
 * The logger that MessageLogger hands out: a thin wrapper of the log4j Logger
 * of the given name.
 */
public class BaseLogger {

	private Logger logger;

	public BaseLogger(String name) {
		// log4j hands back the same Logger for the same name, so wrappers of one name share level
		// and appenders.
		logger = Logger.getLogger(name);
	}

	public void debug(String message) {
		logger.debug(message);
	}

	public void info(String message) {
		logger.info(message);
	}

	public void error(String message) {
		logger.error(message);
	}

	public void error(Object message) {
		logger.error(message);
	}

	public void error(String message, Throwable throwable) {
		logger.error(message, throwable);
	}
}
