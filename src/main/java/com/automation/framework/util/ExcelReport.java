package com.automation.framework.util;

import com.automation.framework.beans.TestWareBean;
import com.automation.framework.constants.Action;
import com.automation.framework.exception.BusinessException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;

/**
 * The run's Excel report: a row a step, a summary of the steps per status and
 * test case, and screenshots of the steps as the screen.capture.* settings say.
 */
public class ExcelReport {

	private static final String RESULT_SHEET = "Result";
	private static final String SUMMARY_SHEET = "Summary";

	private BaseLogger logger = MessageLogger.getLogger();
	private TestWareBean testWareBean;
	private String xlsFileName;
	private HSSFWorkbook workbook;
	private HSSFSheet resultSheet;
	private UtilityFunctions utilityFunctions;
	/**
	 * Linked so the Summary lists test cases in the order of their first step, whatever their
	 * names.
	 */
	private Map<String, int[]> totals = new LinkedHashMap<String, int[]>();

	static public ExcelReport getInstance(TestWareBean testWareBean) throws BusinessException {
		return new ExcelReport(testWareBean);
	}

	private ExcelReport(TestWareBean testWareBean) throws BusinessException {
		this.testWareBean = testWareBean;
		utilityFunctions = UtilityFunctions.getInstance();
		xlsFileName = testWareBean.getCurrentResultPath() + File.separator + testWareBean.getXlsLogFileName();
		workbook = new HSSFWorkbook();
		resultSheet = workbook.createSheet(RESULT_SHEET);
		// The header is row 0, so the first step lands on row 1.
		addRow(resultSheet, "Status", "Test Case ID", "Test Case Description", "Expected", "Actual",
				"Start Time", "End Time", "Time Band", "Screenshot");
		// Written at once so the file exists even when no step is ever marked.
		write();
		logger.info(String.format("Passed, Create EXCEL Log '%s' has been created to '%s' successfully",
				testWareBean.getXlsLogFileName(), testWareBean.getCurrentResultPath()));
	}

	/**
	 * Appends the row of a step, with its screenshot when the setting for its
	 * status is on, and writes the report.
	 * 
	 * @param status - Action.STATUS_PASS, STATUS_FAIL, STATUS_DONE or STATUS_WARNING
	 * @throws BusinessException
	 */
	public void markExcelResult(int status, String testCaseId, String testCaseDescription,
			String testStepDescriptionExpected, String testStepDescriptionActual, String timeStart,
			String timeEnd, String timeBand) throws BusinessException {
		String statusName = utilityFunctions.getStatus(status);
		String screenShot = isScreenCapture(status)
				? takeScreenShot(String.format("Step_%s_%s.png", resultSheet.getPhysicalNumberOfRows(), statusName))
				: "";
		addRow(resultSheet, statusName, testCaseId, testCaseDescription, testStepDescriptionExpected,
				testStepDescriptionActual, timeStart, timeEnd, timeBand, screenShot);

		if (!totals.containsKey(testCaseId)) {
			totals.put(testCaseId, new int[4]);
		}
		// status is an index into the four counts, in the order of the Summary columns; a value
		// outside 0 to 3 throws after the row was added and before the write.
		totals.get(testCaseId)[status]++;
		// The whole workbook is rewritten after every step, so the file holds every step so far if
		// the run stops.
		write();
	}

	/**
	 * Writes the totals of the steps per status, for each test case and for
	 * the run, to the Summary sheet.
	 * 
	 * @throws BusinessException
	 */
	public void markExcelSummary() throws BusinessException {
		int index = workbook.getSheetIndex(SUMMARY_SHEET);
		// The Summary is rebuilt from the totals each time, so calling this again replaces it
		// rather than adding rows.
		if (index > -1) {
			workbook.removeSheetAt(index);
		}
		HSSFSheet summarySheet = workbook.createSheet(SUMMARY_SHEET);
		addRow(summarySheet, "Test Case ID", "PASS", "FAIL", "DONE", "WARNING");
		int[] total = new int[4];
		for (Map.Entry<String, int[]> entry : totals.entrySet()) {
			int[] count = entry.getValue();
			addRow(summarySheet, entry.getKey(), count[0], count[1], count[2], count[3]);
			for (int i = 0; i < total.length; i++) {
				total[i] += count[i];
			}
		}
		addRow(summarySheet, "Total", total[0], total[1], total[2], total[3]);
		write();
	}

	private boolean isScreenCapture(int status) {
		switch (status) {
		case Action.STATUS_PASS:
			return testWareBean.isScreenCaptureOnPass();
		case Action.STATUS_FAIL:
			return testWareBean.isScreenCaptureOnFail();
		case Action.STATUS_WARNING:
			return testWareBean.isScreenCaptureOnWarning();
		// DONE and any unknown status never take a screenshot.
		default:
			return false;
		}
	}

	/**
	 * Saves a screenshot of the browser into the ScreenShots folder.
	 * 
	 * @return the file name, or empty when the browser cannot take one
	 */
	private String takeScreenShot(String fileName) {
		WebDriver webDriver = testWareBean.getWebDriver();
		if (!(webDriver instanceof TakesScreenshot)) {
			return "";
		}
		FileOutputStream fileOutputStream = null;
		try {
			byte[] image = ((TakesScreenshot) webDriver).getScreenshotAs(OutputType.BYTES);
			// The ScreenShots folder must already exist; if it does not, the exception is only
			// logged at debug and the row gets an empty cell.
			fileOutputStream = new FileOutputStream(testWareBean.getCurrentResultPath() + File.separator
					+ "ScreenShots" + File.separator + fileName);
			fileOutputStream.write(image);
			return fileName;
		} catch (Exception exception) {
			logger.debug(String.format("Screenshot '%s' cannot be taken (%s)", fileName, exception.getMessage()));
			return "";
		} finally {
			// Runs on every path; the stream is still null when the capture itself failed.
			utilityFunctions.close(fileOutputStream);
		}
	}

	private void addRow(HSSFSheet sheet, Object... values) {
		// Appends after the last row; addRow is the only writer, so the rows have no gaps.
		HSSFRow row = sheet.createRow(sheet.getPhysicalNumberOfRows());
		for (int i = 0; i < values.length; i++) {
			// Integers become numeric cells so the totals can be summed in Excel; anything else
			// becomes text, and null an empty cell.
			if (values[i] instanceof Integer) {
				row.createCell(i).setCellValue((Integer) values[i]);
			} else {
				row.createCell(i).setCellValue(values[i] == null ? "" : values[i].toString());
			}
		}
	}

	private void write() throws BusinessException {
		ExcelUtil.getInstance(testWareBean).writeHssfWorkbook(xlsFileName, workbook);
	}
}
