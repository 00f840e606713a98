package com.automation.framework.example;

import com.automation.framework.testcase.TestCase;

import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

/**
 * The example of a web test built on TestCase: an order on the page that
 * WebFormPage serves, with row 2 of testdata/WebForm.xls, in the browser that
 * example.properties names.
 */
@Listeners(WebFormPage.class)
public class WebFormExample extends TestCase {

	@Override
	protected String getConfigPath() {
		return "example";
	}

	@Override
	protected String getTestDataFile() {
		return "WebForm.xls";
	}

	@Test
	public void orderIsPlaced() throws Exception {
		// Set before the applib is made, since its constructor reads this row's Description.
		setExcelRow(2);
		WebFormApplib applib = new WebFormApplib(testWareBean, test);
		applib.enterCustomer();
		applib.placeOrder();
		executeScript(applib);
	}
}
