package com.automation.framework.example;

import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;
import com.automation.framework.script.CommonScript;
import com.automation.framework.util.Test;

/**
 * The example's script: the order of WebFormExample for every data row that
 * CommonScript hands on.
 */
public class WebFormScript extends CommonScript {

	public WebFormScript(TestWareBean testWareBean) throws BusinessException {
		super(testWareBean);
	}

	@Override
	protected boolean doExecute(TestWareBean testWareBean, Test test) throws BusinessException {
		// every row starts on a new form
		testWareBean.getSelenium().open("");
		// A new applib for each row, so its description comes from that row.
		WebFormApplib applib = new WebFormApplib(testWareBean, test);
		try {
			applib.enterCustomer();
			applib.placeOrder();
		} catch (InterruptedException exception) {
			// Wrapped to fit doExecute's throws clause; only the message is kept.
			throw new BusinessException(exception.getMessage());
		}
		// The applib's result decides this row's outcome.
		return applib.getResult();
	}
}
