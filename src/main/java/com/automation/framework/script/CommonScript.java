/*
 * Base for data-driven test scripts: the constructor builds a result folder with a ScreenShots
 * subfolder and copies the Excel test data into it. It then creates text and Excel reports and a
 * Test object, stores them on the shared TestWareBean, and runs the subclass's doExecute once per
 * test data row. A failed setup step logs and returns early. isSuccess is true only when every row
 * in the range succeeded, and the result is known once the constructor returns.
 */
package com.automation.framework.script;

import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;
import com.automation.framework.util.BaseLogger;
import com.automation.framework.util.ExcelReport;
import com.automation.framework.util.ExcelUtil;
import com.automation.framework.util.MessageLogger;
import com.automation.framework.util.Test;
import com.automation.framework.util.TextReport;
import com.automation.framework.util.UtilityFunctions;

import java.io.File;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public abstract class CommonScript
{
	private BaseLogger logger = MessageLogger.getLogger();

	private TestWareBean testWareBean;
	private ExcelUtil excelUtil;
	private Test test;
	/**
	 * Stays false unless executeScript runs and returns true, so every early return in the
	 * constructor reports failure.
	 */
	private boolean isSuccess = false;	//default is failure

	public CommonScript(TestWareBean testWareBean)
		throws BusinessException
	{
		// Any exception from the steps below, including a BusinessException thrown by a helper, is
		// logged and rethrown wrapped in a new BusinessException carrying this class name.
		try
		{
			logger.debug(new StringBuilder("isWindows OS: ").append(UtilityFunctions.isOSWindows()).toString());
			
			this.testWareBean = testWareBean;

			// create result folder
			if(!isCreateResultFolder())
			{
				logger.debug(new StringBuilder("Cannot create result folder: " ).append( testWareBean.getCurrentResultPath() ).toString() );
				return;
			}

			excelUtil = ExcelUtil.getInstance(testWareBean);

			// copy test data
			if(!copyTestData())
			{
				logger.debug(new StringBuilder("Cannot copy " ).append( testWareBean.getExcelTestDataFileName() ).toString() );
				return;
			}

			// create result file
			testWareBean.setTxtLogFileName(new StringBuilder("LogResult_").append(testWareBean.getCurrentResultFolder()).append(".txt").toString());
			// The log name, e.g. LogResult_<folder>.txt, is set on the bean before the bean is
			// passed to TextReport.getInstance; a null report aborts setup.
			TextReport txtReport = TextReport.getInstance(testWareBean);
			if( txtReport == null )
			{
				logger.debug(new StringBuilder("Cannot create TXT log file: " ).append( testWareBean.getCurrentResultFolder() ).toString() );
				return;
			}
			testWareBean.setTxtReport(txtReport);

			// create Excel result file
			testWareBean.setXlsLogFileName(new StringBuilder("ExcelResult_").append(testWareBean.getCurrentResultFolder()).append(".xls").toString());
			// Follows the text-report pattern with ExcelResult_<folder>.xls, so code given the
			// bean can reach both reports.
			ExcelReport xlReport = ExcelReport.getInstance(testWareBean);
			if(xlReport == null)
			{
				logger.debug(new StringBuilder("Canot create EXCEL log file: " ).append( testWareBean.getCurrentResultFolder() ).toString() );
				return;
			}
			testWareBean.setExcelReport(xlReport );

			// create Test object
			test = Test.getInstance(testWareBean);

			// begin script execute
			isSuccess = executeScript(testWareBean, test);

		}
		catch (Exception exception)
		{
			logger.error(exception);
			throw new BusinessException(getClass().getName(), "CommonScript", exception.getMessage(), exception);
		}
	}

	/**
	 * Creates the result folder only when it is missing, but requests the ScreenShots subfolder on
	 * every call; the result rechecks existence on disk after makeDir.
	 */
	private boolean isCreateResultFolder()
		throws BusinessException
	{
		boolean isSuccess = false;

		UtilityFunctions utilityFunctions = UtilityFunctions.getInstance();

		try
		{
			File file = new File(testWareBean.getCurrentResultPath());
			logger.debug(new StringBuilder("file: ").append( file.getAbsolutePath() ).toString());
			if(!file.exists())
			{
				logger.debug(new StringBuilder("Starting create folder ").append(testWareBean.getCurrentResultPath()).toString());
				utilityFunctions.makeDir(testWareBean.getCurrentResultPath());
			}

			// create ScreenShots folder
			utilityFunctions.makeDir(new StringBuilder(testWareBean.getCurrentResultPath())
				.append(File.separator).append("ScreenShots").toString());

			isSuccess = file.exists();
		}
		catch (Exception exception)
		{
			throw new BusinessException("TestWare", "isCreateResultFolder", exception.getMessage(), exception);
		}

		return isSuccess;
	}

	/**
	 * Reads the workbook from the test data package path and writes a same-named copy into the
	 * result folder, returning whether the write succeeded.
	 */
	private boolean copyTestData()
		throws BusinessException
	{
		String sourceFile = new StringBuilder(testWareBean.getTestDataPackagePath())
				.append(File.separator).append(testWareBean.getExcelTestDataFileName()).toString();

		HSSFWorkbook testDataWorkBook = getHssfWorkbook(sourceFile);

		String destinationFile = new StringBuilder(testWareBean.getCurrentResultPath())
				.append(File.separator).append(testWareBean.getExcelTestDataFileName()).toString();
		logger.debug(new StringBuilder("destinationFile: ").append( destinationFile ).toString());
		testWareBean.setExcelTestDataInResultPath(destinationFile);

		return excelUtil.writeHssfWorkbook(destinationFile, testDataWorkBook);
	}

	private HSSFWorkbook getHssfWorkbook(String excelFile)
		throws BusinessException
	{
		return excelUtil.getHssfWorkbook(this.getClass().getClassLoader(), excelFile);
	}

	/**
	 * Calls doExecute for each row from getIterationFrom to getIterationTo inclusive, setting the
	 * current row on the bean first so the subclass works on that row.
	 */
	private boolean executeScript(TestWareBean testWareBean, Test step)
		throws BusinessException
	{
		int countScriptSuccess = 0;
		// The count is inclusive: rows 2 to 5 give 5 - 2 + 1 = 4; if from exceeds to, the loop
		// never runs and the result is false.
		int totalScript = testWareBean.getIterationTo() - testWareBean.getIterationFrom() + 1;

		logger.debug(String.format("TestScript[%s] - is starting execute test data from row [%s] - [%s].",
			this.getClass().getSimpleName(), testWareBean.getIterationFrom(), testWareBean.getIterationTo()));

		// run every test data row in the configured range
		for(int i = testWareBean.getIterationFrom(); i <= testWareBean.getIterationTo(); i++)
		{
			testWareBean.setExcelTestDataCurrentRow(i);
			logger.debug(String.format("TestScript[%s] - is starting execute test data at row [%s].",
				this.getClass().getSimpleName(), testWareBean.getExcelTestDataCurrentRow()));
			// doExecute is implemented by subclasses
			countScriptSuccess += (doExecute(testWareBean, step) ? 1 : 0);
			logger.debug(String.format("TestScript[%s] - is executed test data at row [%s].",
				this.getClass().getSimpleName(), testWareBean.getExcelTestDataCurrentRow()));
		}

		logger.debug(String.format("TestScript[%s] - is executed total %s from %s.",
			this.getClass().getSimpleName(), countScriptSuccess, totalScript));

		// All rows must pass: with 4 rows, 4 successes return true and 3 return false; the count >
		// 0 check makes an empty range fail.
		if(countScriptSuccess > 0 && countScriptSuccess == totalScript)
		{
			return true;
		}

		return false;
	}

	/**
	 * Handles one data row, whose index is on the bean; returning true counts that row as a
	 * success.
	 */
	protected abstract boolean doExecute(TestWareBean testWareBean, Test test)
		throws BusinessException;

	public boolean isSuccess()
	{
		return isSuccess;
	}
}
