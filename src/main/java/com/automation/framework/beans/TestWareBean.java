/*
 * Holds the run-wide configuration and mutable state for a test ware execution. The constructor
 * reads flags, URLs, file names, capture switches, wait time and mail settings from a Properties
 * object, and stamps the execution time and result folder name. Other code then reads and writes
 * the current test case and scenario, data sheet and row, result paths, reports and browser
 * handles through its accessors. FunctionsApplib, for example, stores its sheet name here and
 * prints its banner only while the test case name is still empty.
 */
package com.automation.framework.beans;

import com.automation.framework.constants.Action;
import com.automation.framework.exception.BusinessException;
import com.automation.framework.util.ExcelReport;
import com.automation.framework.util.TextReport;
import com.automation.framework.util.UtilityFunctions;
import com.thoughtworks.selenium.Selenium;
import com.thoughtworks.selenium.webdriven.WebDriverBackedSelenium;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.openqa.selenium.WebDriver;

/**
 * This class represent all data which required for test ware execution
 * 
 */
public class TestWareBean {
	/**
	 * Read from execute.testware through utilityFunctions.parseBoolean; it has no setter, so it is
	 * fixed once constructed.
	 */
	private boolean isExecuteTestWare;
	private String executeURL;
	private String browser;
	private boolean isReportLogger;
	/**
	 * Iteration bounds default to 2 and are not read from the properties; only their setters
	 * change them.
	 */
	private int iterationFrom = 2;
	private int iterationTo = 2;
	private String currentTestCaseID;
	private String currentTestScenarioID;
	private String currentTestCaseDescription;
	/**
	 * Starts at -1 and changes only through setExcelTestDataCurrentRow.
	 */
	private int excelTestDataCurrentRow = -1;
	private String parentResultPath;
	private int excelDataRow;
	private Date stepStartTime;
	private Date stepEndTime;
	/**
	 * Three browser handles are kept separately and set independently; nothing in this class links
	 * them.
	 */
	private WebDriverBackedSelenium selenium;
	private Selenium seleniumServer;
	private WebDriver webDriver;
	private String excelTestDataInResultPath;
	private String sheetTestDataName;
	private String testDataPackagePath = "testdata";
	private String testResultPackagePath = "testresult";
	/**
	 * The empty-string default does not survive construction: the constructor assigns the
	 * library.testdata.excel property, which is null when that key is absent.
	 */
	private String excelTestDataFileName = "";
	private boolean isVideoCapture = false;
	/**
	 * The constructor overwrites each of the four capture flags with the result of parsing its
	 * property, so these initial values do not decide the constructed state.
	 */
	private boolean isScreenCaptureOnFail = true;
	private boolean isScreenCaptureOnWarning = true;
	private boolean isScreenCaptureOnPass = true;
	/**
	 * This default is also the fallback string passed to getProperty for int.sync.wait, so a
	 * missing key yields 20.
	 */
	private int syncWaitTime = 20;
	private Calendar executeDateTime;
	private String currentResultPath;
	private String currentResultFolder;
	private String excelConfigFile;
	private String xlsLogFileName;
	private String txtLogFileName;
	/**
	 * Report objects start null and are assigned only through their setters.
	 */
	private TextReport txtReport;
	private ExcelReport excelReport;
	private UtilityFunctions utilityFunctions;
	private String toEmailAddress;
	private String ccEmailAddress;
	private String smtpHost;
	private String smtpPort;
	/**
	 * An empty string means no test case name is recorded yet; FunctionsApplib tests for it and
	 * fills it through setFnTestCaseName.
	 */
	private String testCaseName = "";
		

	/**
	 * Any exception while reading is rethrown as a BusinessException carrying the original message
	 * and cause, including a NumberFormatException from a non-numeric int.sync.wait or a
	 * NullPointerException when properties is null.
	 */
	public TestWareBean(Properties properties) throws BusinessException {
		try {
			utilityFunctions = UtilityFunctions.getInstance();
			this.isExecuteTestWare = utilityFunctions.parseBoolean(properties.getProperty("execute.testware"));
			this.executeURL = properties.getProperty("execute.url");
			this.isReportLogger = utilityFunctions.parseBoolean(properties.getProperty("report.logger"));			
			this.browser = properties.getProperty("execute.browser");
			// Falls back to Action.EXCEL_PROPERTIES_FILE when library.config.excel is absent; keys
			// read without a default become null when missing.
			this.excelConfigFile = properties.getProperty("library.config.excel", Action.EXCEL_PROPERTIES_FILE);
			this.excelTestDataFileName = properties.getProperty("library.testdata.excel");

			this.isVideoCapture = utilityFunctions.parseBoolean(properties.getProperty("video.capture"));
			this.isScreenCaptureOnFail = utilityFunctions.parseBoolean(properties.getProperty("screen.capture.onfail"));
			this.isScreenCaptureOnWarning = utilityFunctions.parseBoolean(properties.getProperty("screen.capture.onwarning"));
			this.isScreenCaptureOnPass = utilityFunctions.parseBoolean(properties.getProperty("screen.capture.onpass"));
			// Example: with int.sync.wait set to 45 the wait becomes 45; with the key absent,
			// getProperty returns "20" and the wait stays 20.
			this.syncWaitTime = parseInt(properties.getProperty("int.sync.wait", String.valueOf(syncWaitTime)));

			// One Calendar captured here fixes the execution time, the initial step start time and
			// the result folder name, so all three agree.
			this.executeDateTime = Calendar.getInstance();
			stepStartTime = this.executeDateTime.getTime();
			// The folder name is the execution time formatted with the pattern d_MMM_yyy_HH_mm_ss
			// and then upper-cased, so any letters the formatting produces appear in capitals.
			this.currentResultFolder = utilityFunctions.formatDate(this.executeDateTime, "d_MMM_yyy_HH_mm_ss").toUpperCase();		
			this.toEmailAddress = properties.getProperty("to.address");
			setToEmailAddress(toEmailAddress);
			this.ccEmailAddress = properties.getProperty("cc.address");
			setCCEmailAddress(ccEmailAddress);
			this.smtpHost = properties.getProperty("smtp.host");
			this.smtpPort = properties.getProperty("smtp.port");
		} catch (Exception ex) {
			throw new BusinessException("Exception : ", "TestWare Bean", ex.getMessage(), ex);
		}
	}
	
	public boolean isExecuteTestWare() {
		return isExecuteTestWare;
	}
	
	public boolean isReportLogger() {
		return isReportLogger;
	}

	
	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getExecuteURL() {
		return executeURL;
	}

	public void setExecuteURL(String executeURL) {
		this.executeURL = executeURL;
	}

	public int getIterationFrom() {
		return iterationFrom;
	}

	public void setIterationFrom(int iterationFrom) {
		this.iterationFrom = iterationFrom;
	}

	public int getIterationTo() {
		return iterationTo;
	}

	public void setIterationTo(int iterationTo) {
		this.iterationTo = iterationTo;
	}

	public String getCurrentTestCaseID() {
		return currentTestCaseID;
	}

	public void setCurrentTestCaseID(String currentTestCaseID) {
		this.currentTestCaseID = currentTestCaseID;
	}

	public String getCurrentTestScenarioID() {
		return currentTestScenarioID;
	}

	public void setCurrentTestScenarioID(String currentTestScenarioID) {
		this.currentTestScenarioID = currentTestScenarioID;
	}

	public String getExcelTestDataFileName() {
		return excelTestDataFileName;
	}

	public void setExcelTestDataFileName(String excelTestDataFileName) {
		this.excelTestDataFileName = excelTestDataFileName;
	}

	
	public TextReport getTxtReport() {
		return txtReport;
	}

	public void setTxtReport(TextReport txtReport) {
		this.txtReport = txtReport;
	}

	
	public String getCurrentTestCaseDescription() {
		return currentTestCaseDescription;
	}

	public void setCurrentTestCaseDescription(String currentTestCaseDescription) {
		this.currentTestCaseDescription = currentTestCaseDescription;
	}

	public int getExcelTestDataCurrentRow() {
		return excelTestDataCurrentRow;
	}

	/**
	 * Stores whatever row index it is given; no range check is made here.
	 */
	public void setExcelTestDataCurrentRow(int excelTestDataCurrentRow) {
		this.excelTestDataCurrentRow = excelTestDataCurrentRow;
	}

	public String getParentResultPath() {
		return parentResultPath;
	}

	public void setParentResultPath(String parentResultPath) {
		this.parentResultPath = parentResultPath;
	}

	/**
	 * Initialized by the constructor to the execution time, whereas stepEndTime has no initial
	 * value and stays null until it is set.
	 */
	public Date getStepStartTime() {
		return stepStartTime;
	}

	public void setStepStartTime(Date stepStartTime) {
		this.stepStartTime = stepStartTime;
	}

	public Date getStepEndTime() {
		return stepEndTime;
	}

	public void setStepEndTime(Date stepEndTime) {
		this.stepEndTime = stepEndTime;
	}

	public WebDriverBackedSelenium getSelenium() {
		return selenium;
	}

	public void setSelenium(WebDriverBackedSelenium selenium) {
		this.selenium = selenium;
	}

	/**
	 * Stores a Selenium handle separate from the WebDriverBackedSelenium kept by setSelenium.
	 */
	public void setSeleniumServer(Selenium seleniumServer) {
		this.seleniumServer = seleniumServer;
	}

	public Selenium getSeleniumServer() {
		return seleniumServer;
	}
	
	public WebDriver getWebDriver() {
		return webDriver;
	}

	public void setWebDriver(WebDriver webDriver) {
		this.webDriver = webDriver;
	}
	
	public String getExcelTestDataInResultPath() {
		return excelTestDataInResultPath;
	}

	public void setExcelTestDataInResultPath(String excelTestDataInResultPath) {
		this.excelTestDataInResultPath = excelTestDataInResultPath;
	}

	public String getSheetTestDataName() {
		return sheetTestDataName;
	}

	public void setSheetTestDataName(String sheetTestDataName) {
		this.sheetTestDataName = sheetTestDataName;
	}

	public String getExcelConfigFile() {
		return excelConfigFile;
	}

	public void setExcelConfigFile(String excelConfigFile) {
		this.excelConfigFile = excelConfigFile;
	}

	public String getTestDataPackagePath() {
		return testDataPackagePath;
	}

	public void setTestDataPackagePath(String testDataPackagePath) {
		this.testDataPackagePath = testDataPackagePath;
	}

	public String getTestResultPackagePath() {
		return testResultPackagePath;
	}

	public void setTestResultPackagePath(String testResultPackagePath) {
		this.testResultPackagePath = testResultPackagePath;
	}

	public boolean isVideoCapture() {
		return isVideoCapture;
	}

	public void setVideoCapture(boolean isVideoCapture) {
		this.isVideoCapture = isVideoCapture;
	}

	public boolean isScreenCaptureOnFail() {
		return isScreenCaptureOnFail;
	}

	public void setScreenCaptureOnFail(boolean isScreenCaptureOnFail) {
		this.isScreenCaptureOnFail = isScreenCaptureOnFail;
	}

	public boolean isScreenCaptureOnWarning() {
		return isScreenCaptureOnWarning;
	}

	public void setScreenCaptureOnWarning(boolean isScreenCaptureOnWarning) {
		this.isScreenCaptureOnWarning = isScreenCaptureOnWarning;
	}

	public boolean isScreenCaptureOnPass() {
		return isScreenCaptureOnPass;
	}

	public void setScreenCaptureOnPass(boolean isScreenCaptureOnPass) {
		this.isScreenCaptureOnPass = isScreenCaptureOnPass;
	}

	public int getSyncWaitTime() {
		return syncWaitTime;
	}

	public void setSyncWaitTime(int syncWaitTime) {
		this.syncWaitTime = syncWaitTime;
	}

	public Calendar getExecuteDateTime() {
		return executeDateTime;
	}

	public void setExecuteDateTime(Calendar executeDateTime) {
		this.executeDateTime = executeDateTime;
	}

	public String getCurrentResultPath() {
		return currentResultPath;
	}

	public void setCurrentResultPath(String currentResultPath) {
		this.currentResultPath = currentResultPath;
	}

	public String getCurrentResultFolder() {
		return currentResultFolder;
	}

	public void setCurrentResultFolder(String currentResultFolder) {
		this.currentResultFolder = currentResultFolder;
	}

	/**
	 * Returns the same field as isReportLogger.
	 */
	public boolean getIsReportLogger() {
		return isReportLogger;
	}

	public void setIsReportLogger(boolean isReportLogger) {
		this.isReportLogger = isReportLogger;
	}

	/**
	 * Thin wrapper over Integer.parseInt, so null or non-numeric input throws
	 * NumberFormatException, which the constructor's catch converts.
	 */
	private int parseInt(String value) {
		return Integer.parseInt(value);
	}

	public ExcelReport getExcelReport() {
		return excelReport;
	}

	public void setExcelReport(ExcelReport excelReport) {
		this.excelReport = excelReport;
	}

	public String getTxtLogFileName() {
		return txtLogFileName;
	}

	public void setTxtLogFileName(String txtLogFileName) {
		this.txtLogFileName = txtLogFileName;
	}

	public String getXlsLogFileName() {
		return xlsLogFileName;
	}

	public void setXlsLogFileName(String xlsLogFileName) {
		this.xlsLogFileName = xlsLogFileName;
	}

	public String getToEmailAddress() {
		return toEmailAddress;
	}

	public void setToEmailAddress(String toEmailAddress) {
		this.toEmailAddress = toEmailAddress;
	}
	
	public String getCCEmailAddress() {
		return ccEmailAddress;
	}

	public void setCCEmailAddress(String ccEmailAddress) {
		this.ccEmailAddress = ccEmailAddress;
	}

	/**
	 * smtpHost and smtpPort are set only from the properties and have no setters, so they are
	 * fixed after construction.
	 */
	public String getSmtpHost() {
		return smtpHost;
	}

	public String getSmtpPort() {
		return smtpPort;
	}

	public int getExcelRow() {
		return excelDataRow;
	}
	
	public String getTestCaseName() {
		return testCaseName;
	}

	/**
	 * Sets the name that getTestCaseName returns; writing any non-empty value stops
	 * FunctionsApplib from printing its test case banner for later instances.
	 */
	public void setFnTestCaseName(String testCaseName) {
		this.testCaseName = testCaseName;
	}		
}
