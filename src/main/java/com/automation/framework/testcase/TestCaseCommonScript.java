package com.automation.framework.testcase;

import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;
import com.automation.framework.script.CommonScript;
import com.automation.framework.util.BaseLogger;
import com.automation.framework.util.MessageLogger;
import com.automation.framework.util.PropertiesReader;
import com.automation.framework.util.UtilityFunctions;
import com.thoughtworks.selenium.SeleniumException;
import com.thoughtworks.selenium.webdriven.WebDriverBackedSelenium;

import java.io.File;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.asserts.SoftAssert;

/**
 * The Basic Common Test Case Script - it is including two basic method
 * (setUp, and tearDown)
 * 
 */
public abstract class TestCaseCommonScript {

	/** Logger for writing to the log file */
	private BaseLogger logger = MessageLogger.getLogger();

	/** WebDriver to interact with the browser. */
	protected WebDriver webDriver;

	/** TestWare to manage main test framework information */
	protected TestWareBean testWareBean;

	/** Backed Selenium to interact with browser and web page */
	protected WebDriverBackedSelenium selenium;

	/** Custom utilities for all functions */
	private UtilityFunctions utilityFunctions;

	/**
	 * The Set Up basic script for all test case.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@BeforeClass(alwaysRun = true)
	public void setUp() throws Exception {
		try {

			// Initialization the test ware
			this.testWareBean = getTestWareBean();
			// Only a null bean makes this return quietly; webDriver and selenium stay null, so
			// tearDown has nothing to close.
			if (testWareBean == null) {
				logger.error("Cannot initial config resource.");
				return;
			}

			// Initial Driver - WebDriver
			this.initDriver();

			// Initialize Selenium
			this.initSelenium();

			// Add WebDriver and Selenium into the testWare
			this.testWareBean.setWebDriver(this.webDriver);
			this.testWareBean.setSelenium(this.selenium);

			// Set the Current Test Case ID
			this.testWareBean.setCurrentTestCaseID(this.getClass()
					.getSimpleName());

			// Print the current method name
			System.out.println(Thread.currentThread().getStackTrace()[1]
					.getMethodName());

		} catch (BusinessException businessException) {
			// Only BusinessException reaches this cleanup, so browser failures must be turned into
			// one, as initSelenium does.
			logger.error("setUp", businessException);
			// Each shutdown has its own try so that a failing quit still lets selenium.stop run;
			// the first exception is then rethrown.
			try {
				// If the driver in exit, then close it
				if (this.webDriver != null) {
					this.webDriver.quit();
				}
			} catch (Exception exception) {
				logger.error("setUp", exception);
			}
			try {
				// If the selenium in exit, then close it
				if (this.selenium != null) {
					this.selenium.stop();
				}
			} catch (Exception exception) {
				logger.error("setUp", exception);
			}
			throw businessException;
		}
	}

	/**
	 * Tear down the managed resource after the test finished execution.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@AfterClass(alwaysRun = true)
	public void tearDown() throws Exception {
		// Shutdown the web driver
		if (this.webDriver != null) {
			// The driver is closed before the Selenium wrapper that was built on top of it.
			this.webDriver.quit();
		}
		// Shutdown the selenium browser
		if (this.selenium != null) {
			this.selenium.stop();
		}
		// Release for TestWareBean
		this.testWareBean = null;
	}

	/**
	 * Get the resource configuration number from the Java Class file name
	 * 
	 * @return ConfigNumber - String
	 * @throws BusinessException
	 *             the business exception
	 */
	protected String getConfigNumber() throws BusinessException {

		// Get the full name for the java class
		String cName = this.getClass().getName();

		// keep the part of the full class name after the first underscore
		return cName.substring(cName.indexOf("_") + 1);
	}

	/**
	 * Get Test Ware for the whole test execution progress
	 * 
	 * @return TestWare
	 * @throws BusinessException
	 *             the business exception
	 */
	private TestWareBean getTestWareBean() throws BusinessException {

		// Get the Test Ware standard properties file
		Properties properties = PropertiesReader.getInstance(
				"framework.properties")
				.getProperties();
		if (properties == null) {
			logger.error("Cannot initial resource from 'framework.properties'");
			throw new BusinessException("framework.properties is null");
		}

		// Get the config path from the implementation class
		String configPath = this.getConfigPath();

		// Initial the Test Ware with the standard properties file
		TestWareBean testWareBean = new TestWareBean(properties);

		// Initialize UtilityFunctions
		utilityFunctions = UtilityFunctions.getInstance();

		// Replace current configuration if the test case is customize
		if (!utilityFunctions.isEmpty(configPath)) {

			// These two names are matched exactly, case included, and only pick the browser. Any
			// other value names a file "<configPath>.properties" whose entries override the shared
			// ones.
			if (configPath.equals("chrome")
					|| configPath.equals("firefox")) {
				testWareBean.setBrowser(configPath);
			} else {
				logger.debug("configPath: " + configPath);

				Properties tempProperties = PropertiesReader
						.getInstance(configPath + ".properties")
						.getProperties();
				// A missing override file is ignored and the default settings stay.
				if (tempProperties != null) {
					Enumeration<Object> enumerationKeys = tempProperties
							.keys();
					String key;
					while (enumerationKeys.hasMoreElements()) {

						// Keys loaded from a properties file are Strings, so this cast holds.
						key = (String) enumerationKeys.nextElement();
						properties.put(key, tempProperties.getProperty(key));
						logger.debug("Update property - " + key + ": "
								+ properties.getProperty(key));
					}
					// The bean was built before the overrides were merged, so only the settings
					// applied here take effect. Other overridden keys change the shared Properties
					// object but not the bean.
					testWareBean.setBrowser(properties
							.getProperty("execute.browser"));
					testWareBean
							.setScreenCaptureOnFail(utilityFunctions
									.parseBoolean(properties
											.getProperty("screen.capture.onfail")));
					testWareBean
							.setScreenCaptureOnPass(utilityFunctions
									.parseBoolean(properties
											.getProperty("screen.capture.onpass")));
					testWareBean
							.setScreenCaptureOnWarning(utilityFunctions
									.parseBoolean(properties
											.getProperty("screen.capture.onwarning")));
					testWareBean.setVideoCapture(utilityFunctions
							.parseBoolean(properties
									.getProperty("video.capture")));
				}
			}
		}

		// The parent result path is the project directory plus the bean's result package path. It
		// is created if it does not exist.
		testWareBean.setParentResultPath(this.getResourceResultPath(testWareBean
				.getTestResultPackagePath()));

		// The pattern uses underscores instead of ':' or spaces so the result can be a folder
		// name. The class name is appended so different test classes get different folders.
		String pattern = "d_MMM_yyy_HH_mm_ss";
		String currentResultFolder = utilityFunctions.formatDate(
				testWareBean.getExecuteDateTime(), pattern).toUpperCase()
				+ "_" + this.getClass().getSimpleName();
		testWareBean.setCurrentResultFolder(currentResultFolder);
		testWareBean.setCurrentResultPath(testWareBean.getParentResultPath()
				+ File.separator + testWareBean.getCurrentResultFolder());

		testWareBean.setIterationFrom(this.getIterationFrom());
		testWareBean.setIterationTo(this.getIterationTo());

		// A null or blank data file keeps the data file name the bean already has.
		if (this.getTestDataFile() != null
				&& this.getTestDataFile().trim().length() > 0) {
			testWareBean.setExcelTestDataFileName(this.getTestDataFile());
		}

		logger.info("Current Result Path: " + testWareBean.getCurrentResultPath());

		return testWareBean;
	}

	/**
	 * Initialize the Web Driver for the execution browser
	 * 
	 * @throws BusinessException
	 *             the business exception
	 */
	private void initDriver() throws BusinessException {

		// Get the execution browser from TestWare
		logger.info("Execute Browser: " + testWareBean.getBrowser());

		// The match ignores case. Any other value, including null, starts Firefox.
		if ("Chrome"
				.equalsIgnoreCase(testWareBean.getBrowser())) {

			// Set the System property for Chrome Driver
			String chromeDriverPath = System.getProperty("user.dir")
					+ "/src/main/resources/chromedriver.exe";

			if (chromeDriverPath == null || chromeDriverPath.isEmpty()) {
				throw new BusinessException(
						"Cannot lookup Environment Variable: 'CHROME_DRIVER'");
			}
			logger.debug("chromeDriverPath: " + chromeDriverPath);

			// This property must be set before ChromeDriver is constructed. The path is relative
			// to the working directory.
			System.setProperty("webdriver.chrome.driver",
					chromeDriverPath);
			DesiredCapabilities capabilities = DesiredCapabilities.chrome();
			ChromeOptions options = new ChromeOptions();
			options.addArguments("test-type");
			capabilities.setCapability(
					"chrome.binary",
					chromeDriverPath);
			capabilities.setCapability(
					"chromeOptions", options);

			// Initialize the ChromeDriver instance
			this.webDriver = new ChromeDriver(capabilities);

		} else {
			// Initialize the FirefoxDriver instance
			this.webDriver = new FirefoxDriver();
		}

		// Enable the implicit wait
		this.webDriver.manage().timeouts()
				.implicitlyWait(10L, TimeUnit.SECONDS);

		// Maximize the execution web browser
		this.webDriver.manage().window().maximize();
	}

	/**
	 * Initialize the Backed Selenium for the execution browser
	 * 
	 * @throws BusinessException
	 *             the business exception
	 */
	private void initSelenium() throws BusinessException {

		// Get the Execution URL from the TestWare
		final String URL = this.testWareBean.getExecuteURL();

		logger.info("Open URL - " + testWareBean.getExecuteURL());

		try {

			// Initialize the Backed Selenium instance
			this.selenium = new WebDriverBackedSelenium(this.webDriver, URL);
			// An empty path opens the base URL given to the constructor.
			this.selenium.open("");

		} catch (SeleniumException seleniumException) {
			// This conversion sends a failed page load into setUp's cleanup branch.
			throw new BusinessException(seleniumException.getMessage());
		}
	}

	/**
	 * Execute the sub class script
	 */
	protected void executeScript() {

		// Initialization SoftAssert object for Testing result
		SoftAssert softAssert = new SoftAssert();

		CommonScript script;

		Calendar start = Calendar.getInstance();
		logger.debug(String.format("TestCase[%s] - is starting execute at %s.",
				this.getClass().getSimpleName(), start.getTime()));

		try {

			if ("BAMBOO"
					.equalsIgnoreCase(
							System.getProperty("config.env"))) {
				script = this.getExecuteScript(this.testWareBean);

				// Set the end time of the test case
				testWareBean.setStepEndTime(Calendar.getInstance().getTime());

				// assertFalse(!success) records a failure when the script reports no success. A
				// soft assert lets the timing and cleanup below still run.
				logger.debug("script.isSuccess(): " + script.isSuccess());
				softAssert
						.assertFalse(
								!script.isSuccess(),
								this.getClass().getName());
			} else {
				script = this.getExecuteScript(this.testWareBean);
				// Set the end time of the test case
				testWareBean.setStepEndTime(Calendar.getInstance().getTime());
				logger.debug("script.isSuccess(): " + script.isSuccess());
				softAssert
						.assertFalse(
								!script.isSuccess(),
								this.getClass().getName());

			}

		} catch (Exception exception) {
			// Any exception, including a null script, is recorded as a failure, and the browser is
			// closed at once.
			logger.error("executeScript", exception);
			softAssert.assertFalse(true, this.getClass().getName());
			try {
				// Errors from closing are swallowed so the recorded failure is the one reported by
				// assertAll.
				this.tearDown();
			} catch (Exception e) {
			}
		}

		// Assert All
		softAssert.assertAll();

		softAssert.fail();

		// assertAll throws when any failure was recorded, so these timing logs are written only
		// after a successful run.
		Calendar end = Calendar.getInstance();
		// Elapsed time is in milliseconds. The integer division truncates, so 2500 ms logs as 2
		// seconds.
		long div = (end.getTimeInMillis() - start.getTimeInMillis());

		logger.debug(String.format("TestCase[%s] - is executed at %s.",
				this.getClass().getSimpleName(), end.getTime()));
		logger.debug(String.format("total : %s -- > %s seconds", div, div / 1000));

	}

	/**
	 * Get the subclass sting path
	 * 
	 * @return
	 * @throws BusinessException
	 *             the business exception
	 */
	abstract protected String getConfigPath() throws BusinessException;

	/**
	 * Get the subclass string testDataFile
	 * 
	 * @return TestDataFile - String
	 * @throws BusinessException
	 *             the business exception
	 */
	abstract protected String getTestDataFile() throws BusinessException;

	/**
	 * Get the subclass execution script iteration from Value
	 * 
	 * @return iteration from - int
	 * @throws BusinessException
	 *             the business exception
	 */
	abstract protected int getIterationFrom() throws BusinessException;

	/**
	 * Get the subclass execution script iteration to Value
	 * 
	 * @return iteration to - int
	 * @throws BusinessException
	 *             the business exception
	 */
	abstract protected int getIterationTo() throws BusinessException;

	/**
	 * Get the execution script
	 * 
	 * @param testWare
	 *            the test ware
	 * @return
	 * @throws BusinessException
	 *             the business exception
	 */
	abstract protected CommonScript getExecuteScript(TestWareBean testWare)
			throws BusinessException;

	/**
	 * Get a root result path for all test results. It will be a child path of
	 * the project path, created if it does not exist.
	 * 
	 * @return the <code>String</code> path for the root resource result path.
	 * @throws BusinessException
	 *             the business exception
	 */
	private String getResourceResultPath(final String resultFolder)
			throws BusinessException {

		String currentPath = "";

		try {
			// Resolves the working directory to its canonical form, so "." does not appear in the
			// result path. Any failure, including folder creation, becomes this single
			// BusinessException.
			currentPath = new File(".").getCanonicalFile().getAbsolutePath()
					+ File.separator + resultFolder;
			this.createFolder(currentPath);
			return currentPath;
		} catch (Exception e) {
			throw new BusinessException(
					"getCurrentPath: Cannot get project path.");
		}
	}

	/**
	 * Create a folder path if it does not exist
	 * 
	 * @param path
	 *            the path
	 * @return
	 * @throws BusinessException
	 *             the business exception
	 */
	private boolean createFolder(final String path) throws BusinessException {
		boolean isSuccess = false;
		try {
			File file = new File(path);

			// An existing path is reported as success and left unchanged.
			isSuccess = file.exists();

			if (!isSuccess) {
				utilityFunctions.makeDir(path);
				// Success is checked again on disk instead of trusting makeDir.
				isSuccess = file.exists();
			}
			return isSuccess;

		} catch (Exception e) {
			throw new BusinessException(
					"getCurrentPath: Cannot create path: " + path);
		}
	}

}
