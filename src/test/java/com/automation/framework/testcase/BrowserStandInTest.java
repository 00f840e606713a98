/*
 * Runs WebFormExample under other configs. Each run must pass and write a Result sheet of 15 rows,
 * the header plus 14 steps. A third test drives UnitdriverTesting's setUp and tearDown directly,
 * serving the form by calling WebFormPage's suite hooks by hand.
 */
package com.automation.framework.testcase;

import static com.automation.framework.TestSupport.assertPassed;
import static com.automation.framework.TestSupport.excelReport;
import static com.automation.framework.TestSupport.resultFolder;
import static com.automation.framework.TestSupport.rows;
import static com.automation.framework.TestSupport.run;
import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.automation.framework.example.WebFormExample;
import com.automation.framework.example.WebFormPage;

import java.io.File;

import org.testng.annotations.Test;

/** The example on the PhantomJS and Firefox stand-in of stubs/, which hands the browsing on to HtmlUnit. */
public class BrowserStandInTest {

	/** No config: TestCase's headless default, PhantomJS. */
	static class Headless extends WebFormExample {
		@Override
		protected String getConfigPath() {
			// A null config path makes TestCase fall back to its headless default browser.
			return null;
		}
	}

	static class Firefox extends WebFormExample {
		@Override
		protected String getConfigPath() {
			// Selects the 'firefox' config in place of 'example'.
			return "firefox";
		}
	}

	@Test
	public void theExampleRunsOnTheHeadlessDefault() throws Exception {
		assertPassed(run(Headless.class));
		assertEquals(rows(excelReport(resultFolder(Headless.class)), "Result").size(), 15);
	}

	@Test
	public void theExampleRunsOnFirefox() throws Exception {
		assertPassed(run(Firefox.class));
		assertEquals(rows(excelReport(resultFolder(Firefox.class)), "Result").size(), 15);
	}

	@Test
	public void unitdriverTestingStartsWithTheWorkbookOfTheFrameworkProperties() throws Exception {
		WebFormPage page = new WebFormPage();
		UnitdriverTesting unitdriverTesting = new UnitdriverTesting();
		// A null suite is enough because onStart never reads it. The page must be served before
		// setUp loads it, as the title check shows.
		page.onStart(null);
		try {
			unitdriverTesting.setUp();
			assertEquals(unitdriverTesting.webDriver.getTitle(), "Order Form");
			// setUp has copied the workbook into the run's result folder.
			assertTrue(new File(unitdriverTesting.testWareBean.getCurrentResultPath(), "TestData.xls").isFile());
		} finally {
			// tearDown and onFinish run even when an assertion fails, so neither the browser nor
			// the server outlives the test.
			unitdriverTesting.tearDown();
			page.onFinish(null);
		}
	}
}
