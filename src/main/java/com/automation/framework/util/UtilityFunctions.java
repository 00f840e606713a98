package com.automation.framework.util;

import com.automation.framework.beans.TestBean;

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
		return System.getProperty("os.name").contains("Windows");
	}

	public void makeDir(String strFilePath) {
		File theDir = new File(strFilePath);

		// if the directory does not exist, create it
		if (!theDir.exists()) {
			try {
				theDir.mkdir();
			} catch (SecurityException se) {
				se.printStackTrace();
			}
		}
	}

	public String getActionType(int actionType) {
		switch (actionType) {
		case 1:
			return "TYPE";
		case 2:
			return "TYPE_SELECT";
		case 3:
			return "TYPE_TAB";
		case 4:
			return "TYPE_UI_SELECT";
		case 5:
			return "SELECT_LIST";
		case 6:
			return "SELECT_RADIO";
		case 7:
			return "CLICK_BUTTON";
		case 8:
			return "CLICK_CHECKBOX";
		case 9:
			return "CLICK_LINK";
		case 10:
			return "CLEAR_TYPE";
		case 11:
			return "WAIT_FOR_VALUE";
		case 12:
			return "WAIT_FOR_PROCESS";
		case 13:
			return "WAIT_FOR_VISIBLE";
		case 14:
			return "WAIT_FOR_INVISIBLE";
		case 16:
			return "WRITE_DATA";
		case 17:
			return "PRESENT";
		case 18:
			return "CLICK_UL_LIST";
		case 20:
			return "WAIT_FOR_CLICKABLE";
		default:
			return "UNKNOWN";
		}
	}

	public String getStatus(int status) {
		switch (status) {
		case 0:
			return "PASS";
		case 1:
			return "FAIL";
		case 2:
			return "DONE";
		case 3:
			return "WARNING";
		default:
			return "UNKNOWN";
		}
	}

	public boolean parseBoolean(String data) {
		if (data == null || data.isEmpty()) {
			return false;
		}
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
		if (data.trim().length() == 0) {
			return true;
		}
		return false;
	}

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
		long TimeBandInMilliSeconds = Math.abs(testBean.getFinishCal().getTime().getTime()-testBean.getCreateCal().getTime().getTime());

		// minutes:seconds:milliseconds
		String strStepTimeBandStartEnd = (String.valueOf(TimeBandInMilliSeconds / (60*1000))) + ":"
										+ ((TimeBandInMilliSeconds / 1000) % 60) + ":"
										+ ((TimeBandInMilliSeconds % 1000));
		
		return strStepTimeBandStartEnd;
		
	}

	
	public String formatDate(Date date, String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(date);
	}

	public String formatDate(Calendar calendar, String pattern) {
		return formatDate(calendar.getTime(), pattern);
	}
	
	public String hidePassword(String columnName, String data) {
		if (columnName.toUpperCase().contains("PASSWORD")) {
			return "********";
		}
		return data;
	}

}
