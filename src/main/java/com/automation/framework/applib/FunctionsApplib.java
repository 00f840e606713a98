/*
 * Base for sheet-bound test classes: construction binds the TestWareBean and Test to the sheet a
 * subclass names, and getResult later turns the Test's collected step failures into a pass or
 * fail. The constructor also announces a test case once, by filling the bean's empty test case
 * name with the current test case ID.
 */
package com.automation.framework.applib;

import com.automation.framework.beans.TestBean;
import com.automation.framework.beans.TestWareBean;
import com.automation.framework.constants.Action;
import com.automation.framework.exception.BusinessException;
import com.automation.framework.util.BaseLogger;
import com.automation.framework.util.ExcelUtil;
import com.automation.framework.util.GenericLibUtil;
import com.automation.framework.util.MessageLogger;
import com.automation.framework.util.Test;
import com.automation.framework.util.UtilityFunctions;

public abstract class FunctionsApplib extends Action {
	private BaseLogger logger = MessageLogger.getLogger();
	protected boolean isSuccess = false;
	protected GenericLibUtil genericLib;
	protected Test test;
	protected TestWareBean testWareBean;
	protected ExcelUtil excelUtil;
	private UtilityFunctions utilityFunctions;
	
	/**
	 * Called from the base constructor before any subclass field initializers have run, so
	 * implementations must return a value that does not depend on subclass instance fields.
	 */
	protected abstract String getSheetName();

	public FunctionsApplib(TestWareBean testWareBean, Test test) throws BusinessException {
		this.testWareBean = testWareBean;
		this.test = test;
		this.genericLib = GenericLibUtil.getInstance();
		this.excelUtil = ExcelUtil.getInstance(this.testWareBean);		
		this.utilityFunctions = UtilityFunctions.getInstance();
		test.setSheetName(getSheetName());
		testWareBean.setSheetTestDataName(getSheetName());
		logger.debug(new StringBuilder("Class Execution '").append(this.getClass().getName()).append("' is success.").toString());
		// The bean's name starts as an empty string; once it is set here, later instances built on
		// the same bean skip the banner.
		if(testWareBean.getTestCaseName().equals("")){
			testWareBean.setFnTestCaseName(testWareBean.getCurrentTestCaseID());
			System.out.println("_______________________________________________________________________________________________________");
			logger.info(new StringBuilder("Testcase Name :").append(testWareBean.getCurrentTestCaseID()).toString());
			System.out.println("_______________________________________________________________________________________________________");
		}		
	}

	/**
	 * Passes only when the fail list is empty; each failure is logged first by reading xpaths[1],
	 * so every failed step needs at least two xpath entries.
	 */
	public boolean getResult() {
		logger.debug(new StringBuilder("Total Fail: ").append(test.getStepFailList().size()).toString());
		for (TestBean stepBean : test.getStepFailList()) {			
			logger.debug(String.format("%s: '%s' - '%s' ",utilityFunctions.getActionType(stepBean.getActionType()), stepBean.getXpaths()[1],stepBean.getMessage()));
		}		
		if (test.getStepFailList().size() == 0) {
			return true;
		} else
			return false;
	}
}
