/*
 * Drives the order form through test.script calls. enterCustomer checks the title and fills the
 * customer fields. placeOrder submits the form, waits out the sending indicator, stores the shown
 * reference and picks a delivery slot. Each locator pairs an XPath with the description the report
 * shows. The third argument names the data column for the value, or none when it is empty. The
 * constructor reads the Description column, so callers select the data row first, as
 * WebFormExample does with setExcelRow.
 */
package com.automation.framework.example;

import com.automation.framework.applib.FunctionsApplib;
import com.automation.framework.beans.TestWareBean;
import com.automation.framework.constants.Action;
import com.automation.framework.exception.BusinessException;
import com.automation.framework.util.Test;

/**
 * The example's applib: the steps on the order form, each with its value from
 * the current row of the 'Order' sheet, checked against the <column>_val
 * column.
 */
public class WebFormApplib extends FunctionsApplib {
	// {xpath, description}
	public static final String[] TITLE = { "//h1[@id='title']", "Title" };
	public static final String[] NAME = { "//input[@id='name']", "Name" };
	public static final String[] EMAIL = { "//input[@id='email']", "E-mail" };
	public static final String[] PHONE = { "//input[@id='phone']", "Phone" };
	public static final String[] CITY = { "//input[@id='city']", "City" };
	public static final String[] COUNTRY = { "//select[@id='country']", "Country" };
	public static final String[] ORDER = { "//button[@id='submit']", "Order" };
	public static final String[] SENDING = { "//div[@id='loading']", "Sending" };
	public static final String[] RESULT = { "//div[@id='result']", "Result" };
	public static final String[] REFERENCE = { "//span[@id='reference']", "Reference" };
	/**
	 * Used only with CLICK_UL_LIST in placeOrder.
	 */
	public static final String[] SLOTS = { "//ul[@id='slots']/li&unolst&/a", "Delivery slot" };

	public WebFormApplib(TestWareBean testWareBean, Test test) throws BusinessException {
		super(testWareBean, test);
		// The tests read this back as the report's description column, where it groups steps, for
		// example under 'Valid order' or 'Wrong slot'.
		testWareBean.setCurrentTestCaseDescription(test.getData("Description"));
	}

	@Override
	protected String getSheetName() {
		// The sheet of the test data workbook whose current row supplies the values and their _val
		// checks.
		return "Order";
	}

	public void enterCustomer() throws BusinessException, InterruptedException {
		test.script(Action.PRESENT, TITLE, "");
		test.script(Action.TYPE, NAME, "Name");
		test.script(Action.CLEAR_TYPE, EMAIL, "Email");
		test.script(Action.TYPE_TAB, PHONE, "Phone");
		test.script(Action.TYPE_SELECT, CITY, "City");
		test.script(Action.SELECT_LIST, COUNTRY, "Country");
	}

	public void placeOrder() throws BusinessException, InterruptedException {
		// Assert flag false with a timeout of 10; TestCaseTest's timed-out waits show that,
		// without the flag, a timeout is reported FAIL rather than WARNING.
		test.script(Action.WAIT_FOR_CLICKABLE, ORDER, "", false, 10);
		test.script(Action.CLICK_BUTTON, ORDER, "");
		test.script(Action.WAIT_FOR_PROCESS, SENDING, "");
		// The result is waited for only after the sending indicator is gone, and the reference
		// only after the result is visible.
		test.script(Action.WAIT_FOR_INVISIBLE, SENDING, "", false, 10);
		test.script(Action.WAIT_FOR_VISIBLE, RESULT, "", false, 10);
		test.script(Action.WAIT_FOR_VALUE, REFERENCE, "");
		// The test of the plain run reads this reference back from data row 2, column index 11 of
		// the WebForm.xls in the result folder.
		test.script(Action.WRITE_DATA, REFERENCE, "Reference");
		// For row 4 the picked slot does not match Slot_val; the failing-row tests rely on this
		// step failing.
		test.script(Action.CLICK_UL_LIST, SLOTS, "Slot");
	}
}
