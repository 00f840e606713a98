/*
 * Runs WebFormScriptExample and a subclass through TestNG, then checks the Excel report and text
 * log of each run. Steps are counted by row description and status. A run over two rows therefore
 * shows two groups of 14 steps. A row whose slot misses its Slot_val turns exactly one of its
 * steps into FAIL.
 */
package com.automation.framework.script;

import static com.automation.framework.TestSupport.assertPassed;
import static com.automation.framework.TestSupport.excelReport;
import static com.automation.framework.TestSupport.resultFolder;
import static com.automation.framework.TestSupport.rows;
import static com.automation.framework.TestSupport.run;
import static org.testng.Assert.assertEquals;

import com.automation.framework.example.WebFormScriptExample;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.testng.TestListenerAdapter;
import org.testng.annotations.Test;

/** The example built on TestCaseCommonScript, run through TestNG in Chromium. */
public class CommonScriptTest {

	/** Rows 3 and 4 of WebForm.xls: the delivery slot of row 4 is not its Slot_val. */
	static class SecondRowFails extends WebFormScriptExample {
		@Override
		protected int getIterationFrom() {
			return 3;
		}

		@Override
		protected int getIterationTo() {
			return 4;
		}
	}

	/** The report's steps counted by row description and status. */
	private static Map<String, Long> stepsByRowAndStatus(File folder) throws Exception {
		// skip(1) drops the header row. Column 2 is the description and column 0 the status, so a
		// key reads like 'Valid order PASS'. The TreeMap sorts the keys, which keeps the toString
		// comparison stable.
		return rows(excelReport(folder), "Result").stream().skip(1)
				.collect(Collectors.groupingBy(step -> step.get(2) + " " + step.get(0), TreeMap::new, Collectors.counting()));
	}

	@Test
	public void everyRowRunsAndIsReported() throws Exception {
		assertPassed(run(WebFormScriptExample.class));

		File folder = resultFolder(WebFormScriptExample.class);
		// Two rows of 14 steps each; the log must hold 28 matching PASS lines, one for each step.
		assertEquals(stepsByRowAndStatus(folder).toString(), "{Second order PASS=14, Valid order PASS=14}");
		List<String> log = Files.readAllLines(new File(folder, "LogResult_" + folder.getName() + ".txt").toPath());
		assertEquals(log.stream().filter(line -> line.startsWith("PASS - WebFormScriptExample - Validate of")).count(), 28);
	}

	@Test
	public void aFailingRowFailsTheScript() throws Exception {
		TestListenerAdapter results = run(SecondRowFails.class);
		// One failing row fails the whole test method, yet the other row is still run and reported
		// in full.
		assertEquals(results.getFailedTests().size(), 1);
		assertEquals(stepsByRowAndStatus(resultFolder(SecondRowFails.class)).toString(),
				"{Second order PASS=14, Wrong slot FAIL=1, Wrong slot PASS=13}");
	}
}
