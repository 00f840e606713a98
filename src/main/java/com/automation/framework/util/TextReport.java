/*
 * Appends report messages to a single text log file in the current result folder and echoes each
 * one to the TestNG report. getInstance keeps one shared report and builds a new one whenever the
 * given TestWareBean is a different object, compared by reference rather than equals. Construction
 * joins the bean's result path and log file name and creates the file if it does not exist.
 * writeLog then opens, appends to and closes the file on every call.
 */
package com.automation.framework.util;

import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.testng.Reporter;

public class TextReport {

	private BaseLogger logger = MessageLogger.getLogger();
	private static TextReport instance;
	private TestWareBean testWareBean;
	private String logFileName;
	private UtilityFunctions utilityFunctions;

	static public TextReport getInstance(TestWareBean testWareBean) throws BusinessException {
		return instance==null||instance.testWareBean!=testWareBean?(instance=new TextReport(testWareBean)):instance;
	}

	private TextReport(TestWareBean testWareBean) throws BusinessException {
		this.testWareBean = testWareBean;
		utilityFunctions = UtilityFunctions.getInstance();
		logFileName = this.testWareBean.getCurrentResultPath() + File.separator + this.testWareBean.getTxtLogFileName();
		createLog();
	}

	/**
	 * Method is to Create a log file in the current result path.
	 * Only 1 txt file to declare all the running report. 
	 * 
	 * @throws BusinessException 
	 */
	private void createLog() throws BusinessException {
		try {
			File file = new File(logFileName);
			// An existing file is left as it is, so earlier messages at the same path stay and new
			// ones are appended after them.
			if (!file.exists()) {
				file.createNewFile();
				logger.info(String.format("Passed, Create TXT Log '%s' has been created to '%s' successfully", testWareBean.getTxtLogFileName(),testWareBean.getCurrentResultPath()));
			}
		} catch(Exception e){
			String message = String.format("Failed, Create Log '%s' has error is occur. (%s)", testWareBean.getTxtLogFileName(), e.getMessage());
			logger.debug(message);
			// Any failure here, such as a result folder that does not exist, reaches getInstance
			// as a BusinessException carrying the cause's message.
			throw new BusinessException(message);
		}
	}

	/**
	 * Method to write log Line by Line
	 * @param stringInput - String Message
	 */
	public void writeLog(String stringInput) {
		BufferedWriter bufferedWriter = null;
		FileWriter fileWriter = null;
		try {
			
			// The true flag opens the file in append mode. Each message is followed by two line
			// breaks, which leaves a blank line between entries.
			fileWriter = new FileWriter(logFileName, true);
			bufferedWriter  = new BufferedWriter(fileWriter);
			bufferedWriter.append(stringInput);
            bufferedWriter.newLine();
            bufferedWriter.newLine();
			// With level 1 and false, the message is added to the TestNG report without being
			// printed to standard output.
			Reporter.log(stringInput, 1, false);
		} catch(IOException ex){
			logger.debug("Failed, Unknown Error is occured in method 'writeLog' ("+
					testWareBean.getTxtLogFileName() + " , >> " +ex.getMessage()+ ")");
			utilityFunctions.close(bufferedWriter);
			utilityFunctions.close(fileWriter);
		}catch(Exception ex){
			logger.debug("Failed, Unknown Error is occured in method 'writeLog' ("+
					testWareBean.getTxtLogFileName() + " , >> " +ex.getMessage()+ ")");
			utilityFunctions.close(bufferedWriter);
			utilityFunctions.close(fileWriter);
		}finally{	
			utilityFunctions.close(bufferedWriter);
			utilityFunctions.close(fileWriter);
		} 
	}
}
