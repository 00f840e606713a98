/*
 * Hands out BaseLogger objects, and on first use configures log4j once from a properties file
 * chosen by operating system, re-reading that file every 5000 ms for changes.
 */
package com.automation.framework.util;

import com.automation.framework.constants.Action;

import org.apache.log4j.PropertyConfigurator;

public class MessageLogger {

	private static MessageLogger messageLogger = null;

	/**
	 * Configuration failures are printed and swallowed, so getting a logger still succeeds.
	 */
	private MessageLogger() {
		try {
			if (UtilityFunctions.isOSWindows())
				PropertyConfigurator.configureAndWatch(Action.LOG_PROPERTIES_FILE,5000);
			else
				PropertyConfigurator.configureAndWatch(Action.LOG_PROPERTIES_FILE_LINUX,5000);
		} catch (Exception e) {
			System.out.println("System could not load logger configuration file:" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Names the logger with the given string instead of the caller's class.
	 */
	public BaseLogger getLogger(String logger) {
		if (messageLogger == null) {
			messageLogger = new MessageLogger();
		}
		return new BaseLogger(logger);
	}

	/**
	 * Returns a logger named after the calling class.
	 */
	public static BaseLogger getLogger() {
		// Index 0 is getStackTrace itself and 1 is this method, so 2 is the caller, whose class
		// name becomes the logger name.
		StackTraceElement myCaller = Thread.currentThread().getStackTrace()[2];
		String logger = myCaller.getClassName();
		if (messageLogger == null) {
			messageLogger = new MessageLogger();
		}
		return new BaseLogger(logger);
	}
}
