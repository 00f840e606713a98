/*
 * Record of one test step: the test case it belongs to, its action type, the xpath strings it
 * acted on, the spreadsheet column it maps to, actual and expected values, a message, and creation
 * and finish times. FunctionsApplib reads the action type, the second xpath and the message of
 * failed steps when it logs them.
 */
package com.automation.framework.beans;

import java.util.Calendar;

public class TestBean {
	private String testCaseId;
	private int actionType;
	private String[] xpaths;
	private String actualColumn = ""; // this is to store excel column name.
	private String message = "";
	/**
	 * Set to the current time by both public constructors; finishCal stays null until setFinishCal
	 * is called.
	 */
	private Calendar createCal;
	private Calendar finishCal;
	private boolean isAssert;
	private String actualValue = "";
	private String expectValue = "";
		
	/**
	 * Leaves actualValue, expectValue and message at their empty-string defaults.
	 */
	public TestBean(String testCaseId, int actionType, String[] xpaths, String actualColumn, boolean isAssert) {
		super();
		this.testCaseId = testCaseId;
		this.actionType = actionType;
		this.xpaths = xpaths;
		this.actualColumn = actualColumn;
		this.isAssert = isAssert;
		this.createCal = Calendar.getInstance();
	}
	
	public TestBean(String testCaseId, int actionType, String[] xpaths, String actualColumn,String actualValue, boolean isAssert) {
		super();
		this.testCaseId = testCaseId;
		this.actionType = actionType;
		this.xpaths = xpaths;
		this.actualColumn = actualColumn;
		this.actualValue = actualValue;
		this.isAssert = isAssert;
		this.createCal = Calendar.getInstance();
	}
	
	/**
	 * Used only by clone, to copy every field unchanged, including the creation and finish times.
	 */
	private TestBean(String testCaseId, int actionType, String[] xpaths,
			String actualColumn, boolean isAssert, Calendar createCal,
			Calendar finishCal, String actualValue, String expectValue,
			String message) {
		super();
		this.testCaseId = testCaseId;
		this.actionType = actionType;
		this.xpaths = xpaths;
		this.actualColumn = actualColumn;
		this.isAssert = isAssert;
		this.createCal = createCal;
		this.finishCal = finishCal;
		this.actualValue = actualValue;
		this.expectValue = expectValue;
		this.message = message;
	}
	
	/**
	 * Shallow copy: the clone shares the same xpaths array and Calendar objects with this bean, so
	 * changing an array element or a field of either Calendar affects both, while replacing a
	 * reference through a setter affects only one.
	 */
	@Override
	public TestBean clone() {		
		return new TestBean(this.testCaseId, this.actionType, this.xpaths,
				this.actualColumn, this.isAssert, this.createCal,
				this.finishCal, this.actualValue, this.expectValue, this.message);
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String[] getXpaths() {
		return xpaths;
	}

	public void setXpaths(String[] xpaths) {
		this.xpaths = xpaths;
	}

	public String getActualColumn() {
		return actualColumn;
	}

	public void setActualColumn(String actualColumn) {
		this.actualColumn = actualColumn;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Calendar getCreateCal() {
		return createCal;
	}

	public void setCreateCal(Calendar createCal) {
		this.createCal = createCal;
	}

	public boolean isAssert() {
		return isAssert;
	}

	public void setAssert(boolean isAssert) {
		this.isAssert = isAssert;
	}

	public String getActualValue() {
		return actualValue;
	}

	public void setActualValue(String actualValue) {
		this.actualValue = actualValue;
	}

	public String getExpectValue() {
		return expectValue;
	}

	public void setExpectValue(String expectValue) {
		this.expectValue = expectValue;
	}

	public String getTestCaseId() {
		return testCaseId;
	}

	public void setTestCaseId(String testCaseId) {
		this.testCaseId = testCaseId;
	}

	public Calendar getFinishCal() {
		return finishCal;
	}

	public void setFinishCal(Calendar finishCal) {
		this.finishCal = finishCal;
	}
	
}
