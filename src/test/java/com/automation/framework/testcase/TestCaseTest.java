/*
 * Runs WebFormExample and three subclasses through TestNG and checks the reports they write. The
 * plain run proves that each action reports a PASS row in call order, that the reference is
 * written back to the workbook and that the browser session ends. WrongSlot shows that a FAIL
 * stops the next step and fails the method. ValueRules and TimedOutWaits show which outcomes
 * become PASS, WARNING or FAIL. WrongSlot hands its message out through a static field, which the
 * outer test reads after the run.
 */
package com.automation.framework.testcase;

import static com.automation.framework.TestSupport.assertPassed;
import static com.automation.framework.TestSupport.excelReport;
import static com.automation.framework.TestSupport.resultFolder;
import static com.automation.framework.TestSupport.rows;
import static com.automation.framework.TestSupport.run;
import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.automation.framework.constants.Action;
import com.automation.framework.example.WebFormApplib;
import com.automation.framework.example.WebFormExample;
import com.automation.framework.exception.BusinessException;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.TestListenerAdapter;
import org.testng.annotations.Test;

/** The example built on TestCase, run through TestNG in Chromium. */
public class TestCaseTest {

	/** Row 4 of WebForm.xls, whose delivery slot is not its Slot_val. */
	static class WrongSlot extends WebFormExample {
		/**
		 * Static so the outer test can read it after run returns, without reaching for the
		 * instance TestNG created.
		 */
		static String stoppedBy;

		@Override
		@Test
		public void orderIsPlaced() throws Exception {
			setExcelRow(4);
			WebFormApplib applib = new WebFormApplib(testWareBean, test);
			applib.enterCustomer();
			applib.placeOrder();
			// After the failed slot step, the next script call throws BusinessException with the
			// 'Found Fail' message instead of running. expectThrows catches it, so executeScript
			// is still reached.
			stoppedBy = expectThrows(BusinessException.class, () -> test.script(Action.PRESENT, WebFormApplib.TITLE, ""))
					.getMessage();
			// The method ends up counted as failed, as
			// aFailingStepFailsTheMethodAndStopsTheNextStep asserts.
			executeScript(applib);
		}
	}

	/** The name of row 2, "Anna Meier", typed against one Name_val after another. */
	static class ValueRules extends WebFormExample {

		@Override
		@Test
		public void orderIsPlaced() throws Exception {
			setExcelRow(2);
			new WebFormApplib(testWareBean, test);
			// These four cases pass: a value that differs only in case, and a * at the start, the
			// end or both, matching any text there.
			assertTrue(typeName("ANNA MEIER", false));
			assertTrue(typeName("*na Me*", false));
			assertTrue(typeName("*Meier", false));
			assertTrue(typeName("Anna*", false));
			// The typed value changes so the next rule can show that parentheses after * are
			// matched as written.
			test.putData("Name", "Anna (Meier)");
			assertTrue(typeName("*(Meier)", false));
			// A mismatch returns false either way. With isAssert true the report row is WARNING,
			// with false it is FAIL, as valuesAreCheckedByTheirRules checks.
			assertFalse(typeName("Bert", true));
			assertFalse(typeName("Bert", false));
		}

		private boolean typeName(String expected, boolean isAssert) throws Exception {
			// Each call writes a new rule into the current row's Name_val, then types the row's
			// Name and checks it against that rule.
			test.putData("Name_val", expected);
			return test.script(Action.CLEAR_TYPE, WebFormApplib.NAME, "Name", isAssert);
		}
	}

	/** Waits on the order form that time out: a warning when asserted, else a failure. */
	static class TimedOutWaits extends WebFormExample {

		@Override
		@Test
		public void orderIsPlaced() throws Exception {
			setExcelRow(2);
			new WebFormApplib(testWareBean, test);
			// On the unsubmitted form the title never disappears and the sending indicator is not
			// clickable, so both waits time out after 1 and, being asserted, are reported WARNING.
			assertFalse(test.script(Action.WAIT_FOR_INVISIBLE, WebFormApplib.TITLE, "", true, 1));
			assertFalse(test.script(Action.WAIT_FOR_CLICKABLE, WebFormApplib.SENDING, "", true, 1));
			// No script call and no executeScript follows this FAIL, so the test method itself
			// still passes.
			assertFalse(test.script(Action.TYPE, WebFormApplib.SENDING, "Name", false, 1));
		}
	}

	@Test
	public void theExampleRunsEveryActionAndReportsIt() throws Exception {
		TestListenerAdapter results = run(WebFormExample.class);
		assertPassed(results);

		File folder = resultFolder(WebFormExample.class);
		assertTrue(new File(folder, "ScreenShots").isDirectory());
		// Row index 1 is data row 2, and column index 11 is where WRITE_DATA stored the reference.
		assertEquals(rows(new File(folder, "WebForm.xls"), "Order").get(1).get(11), "ORD-ANNAMEIER");

		List<List<String>> steps = rows(excelReport(folder), "Result");
		// Column 0 is the status and column 3 the expected text. The 14 rows must follow the call
		// order of enterCustomer and then placeOrder exactly.
		assertEquals(steps.stream().skip(1).map(step -> step.get(0) + " " + step.get(3)).collect(Collectors.toList()),
				Arrays.asList("PASS Validate of [ PRESENT ] - 'Title'", "PASS Validate of [ TYPE ] - 'Name'",
						"PASS Validate of [ CLEAR_TYPE ] - 'E-mail'", "PASS Validate of [ TYPE_TAB ] - 'Phone'",
						"PASS Validate of [ TYPE_SELECT ] - 'City'", "PASS Validate of [ SELECT_LIST ] - 'Country'",
						"PASS Validate of [ WAIT_FOR_CLICKABLE ] - 'Order'", "PASS Validate of [ CLICK_BUTTON ] - 'Order'",
						"PASS Validate of [ WAIT_FOR_PROCESS ] - 'Sending'",
						"PASS Validate of [ WAIT_FOR_INVISIBLE ] - 'Sending'",
						"PASS Validate of [ WAIT_FOR_VISIBLE ] - 'Result'",
						"PASS Validate of [ WAIT_FOR_VALUE ] - 'Reference'",
						"PASS Validate of [ WRITE_DATA ] - 'Reference'",
						"PASS Validate of [ CLICK_UL_LIST ] - 'Delivery slot'"));
		List<List<String>> summary = rows(excelReport(folder), "Summary");
		// The last Summary row is the run's total: 14 PASS and no other status.
		assertEquals(summary.get(summary.size() - 1), Arrays.asList("Total", "14", "0", "0", "0"));

		WebFormExample example = (WebFormExample) results.getPassedTests().get(0).getInstance();
		// A null session id shows the driver was quit after the run.
		assertNull(((RemoteWebDriver) example.webDriver).getSessionId());
	}

	@Test
	public void aFailingStepFailsTheMethodAndStopsTheNextStep() throws Exception {
		TestListenerAdapter results = run(WrongSlot.class);
		assertEquals(results.getFailedTests().size(), 1);
		// The message of the call that was refused after the FAIL.
		assertEquals(WrongSlot.stoppedBy, "Found Fail on test case orderIsPlaced");

		File folder = resultFolder(WrongSlot.class);
		List<List<String>> steps = rows(excelReport(folder), "Result");
		// The FAIL row is the last one written, so no step was reported after it.
		List<String> failed = steps.get(steps.size() - 1);
		assertEquals(failed.subList(0, 4), Arrays.asList("FAIL", "orderIsPlaced", "Wrong slot",
				"Validate of [ CLICK_UL_LIST ] - 'Delivery slot'"));
		// Column 8 holds the screenshot file name, which is set because failures are captured.
		assertTrue(new File(folder, "ScreenShots/" + failed.get(8)).isFile());
	}

	@Test
	public void valuesAreCheckedByTheirRules() throws Exception {
		assertPassed(run(ValueRules.class));

		File folder = resultFolder(ValueRules.class);
		List<List<String>> steps = rows(excelReport(folder), "Result");
		assertEquals(steps.stream().skip(1).map(step -> step.get(0)).collect(Collectors.toList()),
				Arrays.asList("PASS", "PASS", "PASS", "PASS", "PASS", "WARNING", "FAIL"));
		// screenshots as framework.properties says: on warning and fail, not on pass
		assertEquals(steps.get(1).get(8), "");
		// Index 0 is the header, so row 6 is the WARNING step and row 7 the FAIL step; each got a
		// screenshot file.
		assertTrue(new File(folder, "ScreenShots/" + steps.get(6).get(8)).isFile());
		assertTrue(new File(folder, "ScreenShots/" + steps.get(7).get(8)).isFile());
	}

	@Test
	public void aWaitThatTimesOutIsAStepThatDidNotPass() throws Exception {
		// The run passes even though its last step is a FAIL.
		assertPassed(run(TimedOutWaits.class));

		List<List<String>> steps = rows(excelReport(resultFolder(TimedOutWaits.class)), "Result");
		assertEquals(steps.stream().skip(1).map(step -> step.get(0) + " " + step.get(3)).collect(Collectors.toList()),
				Arrays.asList("WARNING Validate of [ WAIT_FOR_INVISIBLE ] - 'Title'",
						"WARNING Validate of [ WAIT_FOR_CLICKABLE ] - 'Sending'", "FAIL Validate of [ TYPE ] - 'Sending'"));
	}
}
