/*
 * Loads a named properties file from the classpath into a Properties object, keeping the last
 * built reader and the last requested name in static fields. getInstance compares the requested
 * name case-insensitively with the stored one to decide whether to return the stored reader or
 * build a new one. The constructor records each reader it builds as the stored instance, and
 * callers read values through getProperties.
 */
package com.automation.framework.util;

import com.automation.framework.exception.BusinessException;

import java.io.InputStream;
import java.util.Properties;

/**
 * Loads a properties file from the classpath.
 */
public class PropertiesReader {
	private Properties properties;
	private BaseLogger logger = MessageLogger.getLogger();
	static private String propertiesFileName = "";
	private UtilityFunctions utilityFunctions;
	private static PropertiesReader instance;

	static public PropertiesReader getInstance(String propertiesFileName) throws BusinessException {
		// A matching name reuses the stored reader, or builds one if none exists yet. A different
		// name replaces the stored name first.
		if(PropertiesReader.propertiesFileName.equalsIgnoreCase(propertiesFileName)) {
			return instance==null?(new PropertiesReader(propertiesFileName)):instance;
		}else {
			PropertiesReader.propertiesFileName = propertiesFileName;
			return new PropertiesReader(propertiesFileName);
		}
	}

	private PropertiesReader(String propertiesFileName) throws BusinessException {
		logger.debug("propertiesFile: " + propertiesFileName);
		utilityFunctions = UtilityFunctions.getInstance();
		// A null or empty name only logs an error, so properties stays null and getProperties
		// returns null.
		if (propertiesFileName == null) {
			logger.error("propertiesFileName is null");
		} else if (propertiesFileName.isEmpty()) {
			logger.error("propertiesFileName is empty");
		} else {
			properties = new Properties();
			InputStream inputStream = null;
			try {
				final String absolute=getClass().getProtectionDomain().getCodeSource().getLocation().toExternalForm();
				
				logger.debug(absolute);
				
				inputStream = getClass().getClassLoader().getResourceAsStream(propertiesFileName);
				if (inputStream != null) {
					properties.load(inputStream);
				}else {
					logger.error("propertiesFile: '"+ propertiesFileName+"' not found in the classpath.");
				}
				
			} catch (Exception  e) {
				throw new BusinessException(getClass().getName(), "PropertiesReader", "property file '" + propertiesFileName + "' cannot be load.", e);
			}finally {
				utilityFunctions.close(inputStream);
			}
		}
		// This is reached only when no exception was thrown above, including when loading was
		// skipped, so the stored instance is the last reader constructed without error.
		PropertiesReader.instance = this;
	}

	public Properties getProperties() {
		return properties;
	}
}
