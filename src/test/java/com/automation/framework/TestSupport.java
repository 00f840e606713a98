package com.automation.framework;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.testng.ITestNGListener;
import org.testng.ITestResult;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;

/**
 * Runs test classes through TestNG as the framework's users do, and reads what
 * the runs wrote.
 */
public final class TestSupport {

	private TestSupport() {
	}

	public static TestListenerAdapter run(Class<?>... testClasses) {
		TestNG testng = new TestNG();
		testng.setTestClasses(testClasses);
		TestListenerAdapter results = new TestListenerAdapter();
		// The cast picks the ITestNGListener overload of addListener.
		testng.addListener((ITestNGListener) results);
		testng.run();
		return results;
	}

	/** Fails with the first failure's cause unless every test and configuration passed. */
	public static void assertPassed(TestListenerAdapter results) {
		List<ITestResult> failures = new ArrayList<>(results.getFailedTests());
		failures.addAll(results.getConfigurationFailures());
		// A run with nothing passed also fails, so a class whose tests were all skipped does not
		// count as passing.
		if (!failures.isEmpty() || results.getPassedTests().isEmpty()) {
			// The cause is null when nothing failed and nothing passed.
			throw new AssertionError("the run did not pass", failures.isEmpty() ? null : failures.get(0).getThrowable());
		}
	}

	/** The newest result folder that a run of the test class made. */
	public static File resultFolder(Class<?> testClass) {
		// Folders under testresult, relative to the working directory, are matched by their
		// "_<simple name>" suffix; get throws when no run made one.
		File[] folders = new File("testresult").listFiles((dir, name) -> name.endsWith("_" + testClass.getSimpleName()));
		return Arrays.stream(folders).max(Comparator.comparingLong(File::lastModified)).get();
	}

	/** The Excel report in a result folder. */
	public static File excelReport(File resultFolder) {
		// For a folder "X" the report is "ExcelResult_X.xls".
		return new File(resultFolder, "ExcelResult_" + resultFolder.getName() + ".xls");
	}

	/** The cells of a sheet as text, a list a row. */
	public static List<List<String>> rows(File workbook, String sheetName) throws Exception {
		List<List<String>> rows = new ArrayList<>();
		DataFormatter formatter = new DataFormatter();
		try (FileInputStream input = new FileInputStream(workbook)) {
			// getSheet gives null for a missing sheet, which fails here.
			for (Row row : new HSSFWorkbook(input).getSheet(sheetName)) {
				List<String> cells = new ArrayList<>();
				// Only cells that exist are iterated, so a blank cell shifts the later values of
				// its row to the left.
				for (Cell cell : row) {
					// Text as Excel shows it: a numeric 14 reads "14", not "14.0".
					cells.add(formatter.formatCellValue(cell));
				}
				rows.add(cells);
			}
		}
		return rows;
	}
}
