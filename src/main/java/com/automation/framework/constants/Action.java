/*
 * Shared constants: file names for log and Excel property files, result status codes 0 to 3,
 * action codes numbered 1 to 20, and a column-name suffix.
 */
package com.automation.framework.constants;

public class Action
{
	public static final String LOG_PROPERTIES_FILE = "log4j.properties";
	
	public static final String LOG_PROPERTIES_FILE_LINUX = "log4j_linux.properties";
	
	public static final String EXCEL_PROPERTIES_FILE = "excel.properties";
	public static final int STATUS_PASS = 0, STATUS_FAIL = 1, STATUS_DONE = 2 , STATUS_WARNING = 3;
	/**
	 * Action codes run from 1 to 20 with no gaps, so a new action needs an unused number to avoid
	 * colliding with an existing one.
	 */
	public static final int 
		TYPE = 1,
		TYPE_SELECT = 2,
		TYPE_TAB = 3,
		TYPE_UI_SELECT = 4, 
		SELECT_LIST = 5, 
		SELECT_RADIO = 6,
		CLICK_BUTTON = 7,	
		CLICK_CHECKBOX = 8,
		CLICK_LINK = 9,
		CLEAR_TYPE = 10,
		WAIT_FOR_VALUE = 11,
		WAIT_FOR_PROCESS = 12,
		WAIT_FOR_VISIBLE = 13,
		WAIT_FOR_INVISIBLE = 14,
		VALIDATE_VALUE = 15,
		WRITE_DATA = 16,
		PRESENT = 17,//checking for object present or not
		CLICK_UL_LIST = 18,
		COMPARISONREPORT = 19,
		WAIT_FOR_CLICKABLE = 20;
	//validate flow
	public static final String COLUMN_VALIDATE = "_val";
}
