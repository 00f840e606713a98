/*
 * Shared helpers for the framework. They map Action constants to readable names, parse and trim
 * strings, close streams without throwing, format dates and step durations, mask password columns
 * and create folders. The class has no instance fields, so every object returned by getInstance
 * behaves the same.
 */
package com.automation.framework.util;

import com.automation.framework.beans.TestBean;
import com.automation.framework.constants.Action;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Identifies the UtilityFunctions functions are used to be data conversion and
 * actions done on java device
 */
public class UtilityFunctions {
	private static UtilityFunctions instance;
	
	static public UtilityFunctions getInstance() {
		return instance==null?(new UtilityFunctions()):instance;
	}
	
	private UtilityFunctions() {
	}

	public static boolean isOSWindows() {
		// Matching is case-sensitive on the os.name system property; for example, "Windows 10"
		// gives true.
		return System.getProperty("os.name").contains("Windows");
	}

	public void makeDir(String strFilePath) {
		File theDir = new File(strFilePath);

		// if the directory does not exist, create it
		if (!theDir.exists()) {
			try {
				// mkdir creates only the last path element, so a missing parent leaves the folder
				// uncreated; its boolean result is not read.
				theDir.mkdir();
			} catch (SecurityException se) {
				se.printStackTrace();
			}
		}
	}

	/**
	 * Maps an Action constant to its name for logs. Any value outside the listed constants gives
	 * "UNKNOWN".
	 */
	public String getActionType(int actionType) {
		switch (actionType) {
		case Action.TYPE:
			return "TYPE";
		case Action.TYPE_SELECT:
			return "TYPE_SELECT";
		case Action.TYPE_TAB:
			return "TYPE_TAB";
		case Action.TYPE_UI_SELECT:
			return "TYPE_UI_SELECT";
		case Action.SELECT_LIST:
			return "SELECT_LIST";
		case Action.SELECT_RADIO:
			return "SELECT_RADIO";
		case Action.CLICK_BUTTON:
			return "CLICK_BUTTON";
		case Action.CLICK_CHECKBOX:
			return "CLICK_CHECKBOX";
		case Action.CLICK_LINK:
			return "CLICK_LINK";
		case Action.CLEAR_TYPE:
			return "CLEAR_TYPE";
		case Action.WAIT_FOR_VALUE:
			return "WAIT_FOR_VALUE";
		case Action.WAIT_FOR_PROCESS:
			return "WAIT_FOR_PROCESS";
		case Action.WAIT_FOR_VISIBLE:
			return "WAIT_FOR_VISIBLE";
		case Action.WAIT_FOR_INVISIBLE:
			return "WAIT_FOR_INVISIBLE";
		case Action.WRITE_DATA:
			return "WRITE_DATA";
		case Action.PRESENT:
			return "PRESENT";
		case Action.CLICK_UL_LIST:
			return "CLICK_UL_LIST";
		case Action.WAIT_FOR_CLICKABLE:
			return "WAIT_FOR_CLICKABLE";
		default:
			return "UNKNOWN";
		}
	}

	/**
	 * Uses the same mapping for the four status constants, with "UNKNOWN" for anything else.
	 */
	public String getStatus(int status) {
		switch (status) {
		case Action.STATUS_PASS:
			return "PASS";
		case Action.STATUS_FAIL:
			return "FAIL";
		case Action.STATUS_DONE:
			return "DONE";
		case Action.STATUS_WARNING:
			return "WARNING";
		default:
			return "UNKNOWN";
		}
	}

	public boolean parseBoolean(String data) {
		if (data == null || data.isEmpty()) {
			return false;
		}
		// Only "true" or "yes", in any case, count as true. Null, empty, "1" and " true" with
		// surrounding spaces all give false.
		if ("TRUE".equalsIgnoreCase(data) || "YES".equalsIgnoreCase(data)) {
			return true;
		}
		return false;
	}

	public String trim(String data) {
		if (data == null) {
			return "";
		}
		return data.trim();
	}

	public boolean isEmpty(String data) {
		if (data == null) {
			return true;
		}
		// Whitespace-only text counts as empty; for example, "   " gives true.
		if (data.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Each close overload ignores null and logs any failure rather than rethrowing it, so it can
	 * be called from finally blocks.
	 */
	public void close(InputStream inputStream) {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (Exception ex) {
			MessageLogger.getLogger().error("Close InputStream", ex);
		}
	}

	public void close(OutputStream outputStream) {
		try {
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (Exception ex) {
			MessageLogger.getLogger().error("Close OutputStream", ex);
		}
	}

	public void close(Writer writer) {
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (Exception ex) {
			MessageLogger.getLogger().error("Close Writer", ex);
		}
	}

	public void close(Reader reader) {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (Exception ex) {
			MessageLogger.getLogger().error("Close Reader", ex);
		}
	}
	
	public String getStepTimeBandStartEnd(TestBean testBean) {
		// For example, 125350 ms gives 125350/60000 = 2 minutes, (125350/1000) % 60 = 5 seconds
		// and 350 ms, so the result is "2:5:350". The parts are not zero-padded, and abs makes the
		// order of the two calendars irrelevant.
		long TimeBandInMilliSeconds = Math.abs(testBean.getFinishCal().getTime().getTime()-testBean.getCreateCal().getTime().getTime());

		// minutes:seconds:milliseconds
		String strStepTimeBandStartEnd = (String.valueOf(TimeBandInMilliSeconds / (60*1000))) + ":"
										+ ((TimeBandInMilliSeconds / 1000) % 60) + ":"
										+ ((TimeBandInMilliSeconds % 1000));
		
		return strStepTimeBandStartEnd;
		
	}

	
	public String formatDate(Date date, String pattern) {
		// A new formatter is built on each call, and an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(date);
	}

	public String formatDate(Calendar calendar, String pattern) {
		return formatDate(calendar.getTime(), pattern);
	}
	
	public String hidePassword(String columnName, String data) {
		// columnName must not be null. Any column whose name contains PASSWORD, in any case, has
		// its value replaced by eight asterisks.
		if (columnName.toUpperCase().contains("PASSWORD")) {
			return "********";
		}
		return data;
	}

}
