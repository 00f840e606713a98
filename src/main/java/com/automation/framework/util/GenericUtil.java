/*
 * Produces random seven-digit number strings.
 */
package com.automation.framework.util;

public class GenericUtil {
	private static GenericUtil instance;

	public static GenericUtil getInstance() {
		return instance == null ? new GenericUtil() : instance;
	}

	/**
	 * Math.random()*9000000 gives 0 to 8999999, and shorter draws such as 48213 are retried, so
	 * results lie between 1000000 and 8999999.
	 */
	public static String getRandomNumber() {
		long num = (long) (Math.random() * 9000000);
		String strData = Long.toString(num);
		while (strData.length() != 7) {
			num = (long) (Math.random() * 9000000);
			strData = Long.toString(num);
		}
		return strData;
	}
}
