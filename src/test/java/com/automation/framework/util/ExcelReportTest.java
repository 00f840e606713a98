/*
 * Checks that GenericLibUtil.writeStepLog records each step both in the Excel step report and in
 * the text log, and that ExcelReport.markExcelSummary counts the statuses per test case. The test
 * points a TestWareBean built from framework.properties at a new temporary result folder and
 * attaches an ExcelReport and a TextReport to it. It then writes five steps over two test case IDs
 * and reads the sheets back with TestSupport.rows. The reports are attached before any step is
 * written, because each step is handed only the bean.
 */
package com.automation.framework.util;

import static com.automation.framework.TestSupport.rows;
import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.automation.framework.beans.TestBean;
import com.automation.framework.beans.TestWareBean;
import com.automation.framework.constants.Action;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.testng.annotations.Test;

/** The step report and the text log, filled as the steps do it, through GenericLibUtil.writeStepLog. */
public class ExcelReportTest {

	@Test
	public void everyStepIsReportedLoggedAndSummedUp() throws Exception {
		TestWareBean testWareBean = new TestWareBean(PropertiesReader.getInstance("framework.properties").getProperties());
		File folder = Files.createTempDirectory("result").toFile();
		testWareBean.setCurrentResultPath(folder.getPath());
		testWareBean.setXlsLogFileName("ExcelResult.xls");
		testWareBean.setTxtLogFileName("LogResult.txt");
		// The report objects come from getInstance with this bean, which already carries the
		// result folder and file names set just above.
		testWareBean.setExcelReport(ExcelReport.getInstance(testWareBean));
		testWareBean.setTxtReport(TextReport.getInstance(testWareBean));

		int[] statuses = { Action.STATUS_PASS, Action.STATUS_FAIL, Action.STATUS_DONE, Action.STATUS_WARNING,
				Action.STATUS_PASS };
		for (int i = 0; i < statuses.length; i++) {
			// Steps 0 to 3 belong to "first" and step 4 to "second". That yields the summary
			// expected below: "first" has one of each status, "second" has one PASS, and the
			// totals are PASS 2, FAIL 1, DONE 1, WARNING 1.
			testWareBean.setCurrentTestCaseID(i < 4 ? "first" : "second");
			TestBean testBean = new TestBean("", Action.TYPE, new String[] { "//input", "Name" }, "Name", false);
			testBean.setMessage("step " + i);
			GenericLibUtil.getInstance().writeStepLog(statuses[i], testWareBean, testBean);
		}
		// TestCase's tearDown can run twice: the summary is written again, not added twice
		testWareBean.getExcelReport().markExcelSummary();
		testWareBean.getExcelReport().markExcelSummary();

		File report = new File(folder, "ExcelResult.xls");
		List<List<String>> steps = rows(report, "Result");
		// Row 0 of the Result sheet is the header, and columns 0, 1 and 4 hold the status, the
		// test case ID and the actual message. The rows therefore keep the order in which the
		// steps were written.
		assertEquals(steps.stream().map(step -> step.get(0) + " " + step.get(1) + " " + step.get(4))
				.collect(Collectors.toList()), Arrays.asList("Status Test Case ID Actual", "PASS first step 0",
						"FAIL first step 1", "DONE first step 2", "WARNING first step 3", "PASS second step 4"));
		// Column 3 holds the expected text, built from the step's action TYPE and the name 'Name'.
		assertEquals(steps.get(1).get(3), "Validate of [ TYPE ] - 'Name'");
		assertEquals(rows(report, "Summary"), Arrays.asList(
				Arrays.asList("Test Case ID", "PASS", "FAIL", "DONE", "WARNING"),
				Arrays.asList("first", "1", "1", "1", "1"),
				Arrays.asList("second", "1", "0", "0", "0"),
				Arrays.asList("Total", "2", "1", "1", "1")));

		// Blank lines are dropped, so only the step lines are counted.
		List<String> log = Files.readAllLines(new File(folder, "LogResult.txt").toPath()).stream()
				.filter(line -> !line.isEmpty()).collect(Collectors.toList());
		assertEquals(log.size(), 5);
		// A log line reads status, test case, expected text and message, joined by " - ", followed
		// by a start time that varies and so is only matched as a prefix. The line itself is the
		// failure message.
		assertTrue(log.get(1).startsWith("FAIL - first - Validate of [ TYPE ] - 'Name' - step 1 - Start: "), log.get(1));
	}
}
