package com.automation.framework.util;

import static org.testng.Assert.assertEquals;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.testng.annotations.Test;

/** The loggers that MessageLogger hands out, configured from log4j_linux.properties in the working directory. */
public class MessageLoggerTest {

	@Test
	public void loggingIsConfiguredFromTheWorkingDirectory() {
		// Called first so that log4j is configured before the root logger and the level are
		// checked.
		MessageLogger.getLogger().info("configured");
		assertEquals(Logger.getRootLogger().getAppender("console").getClass(), ConsoleAppender.class);
		assertEquals(Logger.getLogger(getClass()).getEffectiveLevel().toString(), "INFO");
	}
}
