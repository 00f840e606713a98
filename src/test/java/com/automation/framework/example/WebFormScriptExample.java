/*
 * Runs WebFormScript once for each data row from getIterationFrom to getIterationTo, here rows 2
 * and 3. It uses the example config and WebForm.xls. CommonScriptTest subclasses it to move the
 * range.
 */
package com.automation.framework.example;

import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;
import com.automation.framework.script.CommonScript;
import com.automation.framework.testcase.TestCaseCommonScript;

import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

/**
 * The example of a script built on TestCaseCommonScript: WebFormScript for
 * rows 2 to 3 of testdata/WebForm.xls.
 */
@Listeners(WebFormPage.class)
public class WebFormScriptExample extends TestCaseCommonScript {

	@Override
	protected String getConfigPath() {
		return "example";
	}

	@Override
	protected String getTestDataFile() {
		return "WebForm.xls";
	}

	@Override
	protected int getIterationFrom() {
		return 2;
	}

	@Override
	protected int getIterationTo() {
		return 3;
	}

	@Override
	protected CommonScript getExecuteScript(TestWareBean testWare) throws BusinessException {
		return new WebFormScript(testWare);
	}

	@Test
	public void ordersArePlaced() {
		// The only TestNG method; every row's steps go into one report.
		executeScript();
	}
}
