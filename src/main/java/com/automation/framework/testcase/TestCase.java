package com.automation.framework.testcase;

import com.automation.framework.applib.FunctionsApplib;
import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;
import com.automation.framework.util.BaseLogger;
import com.automation.framework.util.ExcelReport;
import com.automation.framework.util.ExcelUtil;
import com.automation.framework.util.MessageLogger;
import com.automation.framework.util.PropertiesReader;
import com.automation.framework.util.Test;
import com.automation.framework.util.UtilityFunctions;
import com.thoughtworks.selenium.SeleniumException;
import com.thoughtworks.selenium.webdriven.WebDriverBackedSelenium;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.phantomjs.PhantomJSDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.asserts.SoftAssert;

/*
 * TestCase - abstract base class of the test management framework; test
 * classes extend from it. Before the class runs it reads framework.properties
 * (optionally overridden by a config properties file), starts the browser
 * (Chrome, Firefox or the headless PhantomJS), creates the result folder with
 * a ScreenShots sub-folder, copies the Excel test data into it and creates the
 * Excel report. After the class runs the report summary is written and the
 * browser is shut down.
 */
public abstract class TestCase {
	private BaseLogger logger = MessageLogger.getLogger();

	// Test configuration
	protected TestWareBean testWareBean;

	// Setting the Excel file with TestNG Test-Data
	private ExcelUtil excelUtil;
	private UtilityFunctions utilityFunctions;
	private String browserName;
	private ExcelReport xlReport;

	// WebDriver objects to be used in the Test Scripts
	protected WebDriverBackedSelenium selenium;
	protected WebDriver webDriver;

	protected Test test;
	private boolean isSuccess = false;

	/**
	 * @throws Exception
	 */
	@BeforeClass(alwaysRun = true)
	public void setUp() throws Exception {
		try {
			// Get current bean
			testWareBean = getTestWareBean();
			if (testWareBean == null) {
				logger.error("Cannot initial config resource.");
			} else {
				// Initial WebDriverBackedSelenium and WebDriver
				webDriver = getWebDriver();
				selenium = getSelenium(webDriver);

				if (selenium == null) {
					throw new BusinessException(
							"Cannot initial WebDriverBackedSelenium");
				}

				// tearDown reads the driver and selenium from the bean, not from these fields.
				// They must be stored here for tearDown to shut the browser down.
				testWareBean.setSelenium(selenium);
				testWareBean.setWebDriver(webDriver);

				// Create the result and screen-shots folders and the test
				// report
				// with current data
				if (!isCreateResultFolder()) {
					logger.debug("Cannot create result folder: "
							+ testWareBean.getCurrentResultPath());
				} else {
					// Must be set before copyTestData, which reads and writes the workbook through
					// it.
					excelUtil = ExcelUtil.getInstance(testWareBean);

					// Copy the test data file and return
					if (!copyTestData()) {
						logger.debug("Cannot copy "
								+ testWareBean.getExcelTestDataFileName());
					} else {
						// Set before the report is created from the bean. The result is
						// "ExcelResult_" + result folder + ".xls".
						testWareBean.setXlsLogFileName("ExcelResult_"
								+ testWareBean.getCurrentResultFolder() + ".xls");

						// Create EXCEL log report
						xlReport = ExcelReport.getInstance(testWareBean);
						if (xlReport == null) {
							logger.debug("Cannot create EXCEL log file: "
									+ testWareBean.getCurrentResultFolder());
						} else {
							testWareBean.setExcelReport(xlReport);

							// Set the test management instance

							test = Test.getInstance(testWareBean);

							testWareBean.setCurrentTestScenarioID(this
									.getClass().getSimpleName());

							logger.info("Test Scenario Name - "
									+ testWareBean
											.getCurrentTestScenarioID());
						}
					}
				}
			}
		} catch (BusinessException businessException) {

			logger.error("setUp", businessException);
			// Closes the browser and writes any report before the failure is rethrown to TestNG.
			tearDown(); // Make sure all running process destroyed
			throw businessException;
		}

	}

	/**
	 * Runs even when setUp failed. If the bean was never built, there is nothing to close.
	 */
	@AfterClass(alwaysRun = true)
	public void tearDown() throws BusinessException {

		if (testWareBean == null) {
			return;
		}

		if (testWareBean.getExcelReport() != null) {
			// The summary is written while the browser is still open, before quit.
			testWareBean.getExcelReport().markExcelSummary();
		}

		// Shut down the browser and selenium
		if (testWareBean.getWebDriver() != null) {
			testWareBean.getWebDriver().quit(); // Shut down the browser
		}
		if (testWareBean.getSelenium() != null) {
			testWareBean.getSelenium().stop(); // Stop the selenium and free up
												// the resource
		}

	}

	@BeforeMethod(alwaysRun = true)
	public void getMethodName(Method method) {

		// Replaces the class-name default set in getTestWareBean, so each test method is reported
		// under its own name.
		testWareBean.setCurrentTestCaseID(method.getName());
	}

	private TestWareBean getTestWareBean() throws BusinessException {
		// Load the framework properties
		Properties properties = PropertiesReader.getInstance(
				"framework.properties").getProperties();
		if (properties == null) {
			logger.error("Cannot initial resource from 'framework.properties'");
			throw new BusinessException("framework.properties is null");
		}

		String configPath = getConfigPath();
		TestWareBean testWareBean = new TestWareBean(properties);

		utilityFunctions = UtilityFunctions.getInstance();
		// Update custom properties, such as, using 'chrome' when executing or
		// 'config.properties'...
		if (!utilityFunctions.isEmpty(configPath)) {
			// Consider the predefined web browsers -- chrome and firefox
			if (configPath.equals("chrome") || configPath.equals("firefox")) {
				// Only these two exact lower-case names count as browsers. Any other value is
				// taken as the name of a properties file.
				setBrowserName(configPath);
			} else {
				logger.debug("configPath: " + configPath);
				Properties tempProperties = PropertiesReader.getInstance(
						configPath + ".properties").getProperties();

				// Override the current properties with all client defined
				// properties
				if (tempProperties != null) {
					// Each key in the client file replaces the framework value with the same key.
					// Keys missing from the client file keep their framework.properties value.
					Enumeration<Object> enumerationKeys = tempProperties.keys();
					while (enumerationKeys.hasMoreElements()) {
						String key = (String) enumerationKeys.nextElement();
						properties.put(key, tempProperties.getProperty(key));
						logger.debug("Update property - " + key + ": "
								+ properties.getProperty(key));
					}

					// set the browser
					setBrowserName(properties.getProperty("execute.browser"));
					testWareBean.setScreenCaptureOnFail(utilityFunctions
							.parseBoolean(properties
									.getProperty("screen.capture.onfail")));
					testWareBean.setScreenCaptureOnPass(utilityFunctions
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

		// Set current result path
		testWareBean.setParentResultPath(getResourceResultPath(testWareBean
				.getTestResultPackagePath()));

		// The day has no leading zero and the month abbreviation is upper-cased. The class simple
		// name is appended so that classes started in the same second get separate folders.
		String pattern = "d_MMM_yyy_HH_mm_ss";
		String currentResultFolder = utilityFunctions.formatDate(
				testWareBean.getExecuteDateTime(), pattern).toUpperCase()
				+ "_" + getClass().getSimpleName();

		testWareBean.setCurrentResultFolder(currentResultFolder);
		testWareBean.setCurrentResultPath((testWareBean.getParentResultPath())
				+ File.separator + testWareBean.getCurrentResultFolder());
		testWareBean
				.setExcelTestDataCurrentRow((testWareBean.getExcelRow()));
		// Default ID until getMethodName sets the running method's name.
		testWareBean.setCurrentTestCaseID(this.getClass().getSimpleName());

		// Update the excel file name from unit test cases
		if (getTestDataFile() != null && getTestDataFile().trim().length() > 0) {
			testWareBean.setExcelTestDataFileName(getTestDataFile());
		}

		return testWareBean;
	}

	/**
	 * Creates the WebDriver for the configured browser; the headless PhantomJS
	 * browser is used when neither Chrome nor Firefox is configured.
	 * 
	 * @return the created WebDriver
	 * @throws BusinessException
	 */
	private WebDriver getWebDriver() throws BusinessException {
		System.out
				.println("====================================================================================================");
		// The match ignores case, so "Chrome" picks this branch even though getTestWareBean
		// accepts only lower-case "chrome" as a browser name.
		if ("chrome".equalsIgnoreCase(getBrowserName())) {
			String chromeDriverPath = System.getProperty("user.dir")+"/src/main/resources/chromedriver.exe";
			if (chromeDriverPath == null || chromeDriverPath.isEmpty()) {
				throw new BusinessException(
						"Cannot lookup Variable: 'CHROME_DRIVER'");
			}
			logger.debug("chromeDriverPath: " + chromeDriverPath);
			System.setProperty("webdriver.chrome.driver", chromeDriverPath);
			
			DesiredCapabilities capabilities = DesiredCapabilities.chrome();
			ChromeOptions options = new ChromeOptions();
			options.addArguments("test-type");
			capabilities.setCapability("chrome.binary", chromeDriverPath);
			capabilities.setCapability("chromeOptions", options);
			webDriver = new ChromeDriver(capabilities);
		}

		else if ("fireFox".equalsIgnoreCase(getBrowserName())) {
			webDriver = new FirefoxDriver();
		} 
		
		else {
			
			// The headless binary is resolved against the working directory, so tests must be
			// started from the project folder.
			String getPhantomDriverPath = System.getProperty("user.dir") + "/phantomjs-2.1.1-windows/bin/"
					+ "phantomjs.exe";
			DesiredCapabilities capabilities = DesiredCapabilities.phantomjs();

			capabilities.setCapability("phantomjs.binary.path",
					getPhantomDriverPath);

			// Add Java Script
			capabilities.setJavascriptEnabled(true);
			// Remove Logs
			String[] phantomArgs = new String[] { "--webdriver-loglevel=NONE", };
			capabilities.setCapability("phantomjs.cli.args", phantomArgs);

			webDriver = new PhantomJSDriver(capabilities);

			webDriver.get(testWareBean.getExecuteURL());
			// The name is changed only after the page has loaded, and getSelenium checks for
			// exactly this name so it does not open the start page a second time. Because an unset
			// or unknown browser name ends up here, getSelenium never sees a null name.
			setBrowserName("HeadLessBrowser");

		}

		logger.info("Current Result Path - " + testWareBean.getCurrentResultPath());
		logger.info("Execute Browser - " + getBrowserName());

		// Set Max Timeout
		webDriver.manage().timeouts()
				.implicitlyWait(10, TimeUnit.SECONDS);

		// Maximize the browser
		webDriver.manage().window().maximize();

		return webDriver;

	}

	private WebDriverBackedSelenium getSelenium(WebDriver webDriver)
			throws BusinessException {
		logger.info("Open URL - " + testWareBean.getExecuteURL());
		try {
			selenium = new WebDriverBackedSelenium(webDriver,
					testWareBean.getExecuteURL());

			// Chrome and Firefox are opened at the execute URL here. The headless browser already
			// loaded it in getWebDriver.
			if(!(getBrowserName().equals("HeadLessBrowser"))) {
				// Navigate to the right place
				selenium.open("");
			}
			
		} 
		
		catch (SeleniumException seleniumException) {
			// Only the message is kept. The SeleniumException is not passed on as the cause.
			throw new BusinessException(seleniumException.getMessage());

		}

		return selenium;
	}

	/** Execute the test script method. */
	protected void executeScript(FunctionsApplib applib) {
		SoftAssert softAssert = new SoftAssert();
		// Reset so that a pass from an earlier call cannot carry over when getResult throws.
		isSuccess = false;

		// Start values
		Calendar start = Calendar.getInstance();
		logger.debug(String.format(
				"TestCase[%s] - is starting execute at %s.", this.getClass()
						.getSimpleName(), start.getTime()));

		try {
			isSuccess = applib.getResult();
			logger
					.info(String.format("Result: %s",
							(isSuccess ? "Pass" : "Fail")));
			softAssert.assertFalse((!isSuccess), this.getClass().getName());
		} catch (Exception exception) {
			logger.error("executeScript", exception);
			softAssert.assertFalse((true), this.getClass().getName());
			try {
				// After a script exception the browser is closed at once. Errors while closing are
				// ignored so the recorded assertion failure is what gets reported.
				tearDown();
			}
			catch (Exception e) {

			}
		}
		// Throws an AssertionError if any assertion above was recorded as failed.
		softAssert.assertAll();
		softAssert.fail();
		System.out
				.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		logger.info("Testcase execution done with "
				+ String.format("Result: %s", (isSuccess ? "Pass" : "Fail")));
		System.out
				.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

		// Clears the function test-case name so the next script starts without it.
		testWareBean.setFnTestCaseName("");
	}

	/*
	 * Initial all resources
	 */

	/**
	 * Get the result path: the given result folder under the project folder,
	 * created if it does not exist yet.
	 * 
	 * @return String the root path of the results
	 * @throws BusinessException
	 */
	private String getResourceResultPath(String resultFolder)
			throws BusinessException {
		String currentPath = "";
		try {
			// Combine current path with result, create folder
			currentPath = new File(".").getCanonicalFile().getAbsolutePath()
					+ File.separator + resultFolder;
			createFolder(currentPath);
		} catch (Exception e) {
			// Any failure, including one from createFolder, is reported only as this message.
			throw new BusinessException(
					"Get Current Path: Cannot get project path.");
		}

		return currentPath;
	}

	/**
	 * Create folder in the path
	 */
	private boolean createFolder(String path) throws BusinessException {
		boolean isSuccess = false;
		try {
			File file = new File(path);
			// An existing folder counts as success without calling makeDir.
			isSuccess = (file.exists());

			if (!isSuccess) {
				// create folder
				utilityFunctions.makeDir(path);
				isSuccess = (file.exists());
			}
		} catch (Exception e) {
			throw new BusinessException("Get Current Path: Cannot create path: "
					+ path);
		}
		return isSuccess;
	}

	/**
	 * Create the current result folder and its ScreenShots folder
	 */
	private boolean isCreateResultFolder() throws BusinessException {

		boolean isSuccess = false;
		try {
			File file = new File(testWareBean.getCurrentResultPath());
			logger.debug("file: " + file.getAbsolutePath());

			if (!file.exists()) {
				logger.debug("Result Folder - "
						+ testWareBean.getCurrentResultPath());
				utilityFunctions.makeDir(testWareBean.getCurrentResultPath());
			}

			// Create ScreenShots Folder
			utilityFunctions.makeDir(testWareBean.getCurrentResultPath()
					+ File.separator + "ScreenShots");

			// check if folder has been created.
			isSuccess = (file.exists());
		} catch (Exception exception) {
			throw new BusinessException("Create of Result Folder", "Failed",
					exception.getMessage(), exception);
		}

		return isSuccess;
	}

	/**
	 * copy the data workbook to current file folder
	 * 
	 * @return whether the workbook was written
	 */
	private boolean copyTestData() throws BusinessException {
		// Copy the file from source file path to result file path.
		String sourceFile = testWareBean.getTestDataPackagePath()
				+ File.separator + testWareBean.getExcelTestDataFileName();
		// The source is read through the class loader, relative to the test data package path.
		HSSFWorkbook testDataWorkBook = getHssfWorkbook(sourceFile);

		// Get current result path, and put the file under result folder
		String destinationFile = testWareBean.getCurrentResultPath()
				+ File.separator + testWareBean.getExcelTestDataFileName();
		logger.debug("destinationFile: " + destinationFile);

		// Set the the Excel file used by test data in result path
		testWareBean.setExcelTestDataInResultPath(destinationFile);
		return excelUtil.writeHssfWorkbook(destinationFile, testDataWorkBook);
	}

	/**
	 * get the copied an Excel file from the source path.
	 * 
	 * @param excelFile
	 *            the file wanted to be read
	 * @return HSSFWorkbook excel document object
	 */
	private HSSFWorkbook getHssfWorkbook(String excelFile)
			throws BusinessException {
		return excelUtil.getHssfWorkbook(this.getClass().getClassLoader(),
				excelFile);
	}

	/**
	 * get configuration number from the class name
	 */
	protected String getConfigNumber() throws BusinessException {
		// Fully qualified name, so any underscore in the package also counts.
		String cName = this.getClass().getName();

		// Returns everything after the first underscore, e.g. "pkg.Login_12" gives "12". With no
		// underscore, indexOf is -1 and the whole name is returned.
		return (cName.substring(cName.indexOf("_") + 1, cName.length()));
	}

	public void sendResultViaEmail() {

		try {

			// One TO and one CC address from the bean. A value InternetAddress rejects ends the
			// send with an AddressException.
			String[] toAddress = { testWareBean.getToEmailAddress() };
			String[] ccAddress = { testWareBean.getCCEmailAddress() };

			// Setup mail server properties
			Properties mailServerProperties = System.getProperties();
			mailServerProperties.setProperty("mail.transport.protocol", "smtp");
			mailServerProperties.setProperty("mail.host", testWareBean.getSmtpHost());
			mailServerProperties.put("mail.smtp.port", testWareBean.getSmtpPort());
			mailServerProperties.put("mail.smtp.auth", "true");
			mailServerProperties.put("mail.smtp.starttls.enable", "true");

			// Get mail session
			Session getMailSession = Session.getDefaultInstance(
					mailServerProperties, null);
			MimeMessage generateMailMessage = new MimeMessage(getMailSession);

			// Adding TO recipient
			for (int i = 0; i < toAddress.length; i++) {
				// To get the array of addresses
				generateMailMessage.addRecipient(Message.RecipientType.TO,
						new InternetAddress(toAddress[i]));
			}

			// Adding CC recipient
			for (int i = 0; i < ccAddress.length; i++) {
				// To get the array of addresses
				generateMailMessage.addRecipient(Message.RecipientType.CC,
						new InternetAddress(ccAddress[i]));
			}

			generateMailMessage.setSubject("Automation Test Result of "
					+ testWareBean.getXlsLogFileName());
			String emailBody = "Please find the Automation Test Results attached. \n\n Regards, \nAutomation Team";

			// create new MimeBodyPart object and set your message text
			MimeMultipart multipart = new MimeMultipart();
			MimeBodyPart messageBodyPart = new MimeBodyPart();
			messageBodyPart.setText(emailBody);
			multipart.addBodyPart(messageBodyPart);

			// create new MimeBodyPart object and set path to a file
			String file = testWareBean.getCurrentResultPath() + File.separator
					+ testWareBean.getXlsLogFileName();
			String attachFileName = "TestResult of "
					+ testWareBean.getCurrentTestCaseID() + ".xls";

			if (file != null) {
				FileDataSource source = new FileDataSource(file);
				MimeBodyPart messageAttachment = new MimeBodyPart();
				messageAttachment.setDataHandler(new DataHandler(source));
				messageAttachment.setFileName(attachFileName);

				multipart.addBodyPart(messageAttachment);
			}

			generateMailMessage.setContent(multipart);

			// Send mail
			Transport transport = getMailSession.getTransport("smtp");

			// Sender account credentials
			try {
				transport.connect(testWareBean.getSmtpHost(), "automation.sender@mail.example",
						"<PASSWORD>");
				transport.sendMessage(generateMailMessage,
						generateMailMessage.getAllRecipients());
			} finally {
				// Closed even when connect or send fails.
				transport.close();
			}
		}

		catch (AddressException e) {
			logger.error("Send Email Report", e);
		} catch (MessagingException e) {
			logger.error("Send Email Report", e);
		}

		catch (Throwable t) {
			logger.error("Send Email Report", t);
		}

	}

	public void sendTestNGResultViaEmail() {

		try {

			String[] toAddress = { testWareBean.getToEmailAddress() };
			String[] ccAddress = { testWareBean.getCCEmailAddress() };

			// Setup mail server properties
			Properties mailServerProperties = System.getProperties();
			mailServerProperties.setProperty("mail.transport.protocol", "smtp");
			mailServerProperties.setProperty("mail.host", testWareBean.getSmtpHost());
			mailServerProperties.put("mail.smtp.port", testWareBean.getSmtpPort());
			mailServerProperties.put("mail.smtp.auth", "true");
			mailServerProperties.put("mail.smtp.starttls.enable", "true");

			// Get mail session
			Session getMailSession = Session.getDefaultInstance(
					mailServerProperties, null);
			MimeMessage generateMailMessage = new MimeMessage(getMailSession);

			// Adding TO recipient
			for (int i = 0; i < toAddress.length; i++) {
				// To get the array of addresses
				generateMailMessage.addRecipient(Message.RecipientType.TO,
						new InternetAddress(toAddress[i]));
			}

			// Adding CC recipient
			for (int i = 0; i < ccAddress.length; i++) {
				// To get the array of addresses
				generateMailMessage.addRecipient(Message.RecipientType.CC,
						new InternetAddress(ccAddress[i]));
			}

			generateMailMessage.setSubject("Automation Test Result");

			String emailBody = "Please find the Automation Test Results attached. \n\n Regards, \nAutomation Team";

			// create new MimeBodyPart object and set your message text
			MimeMultipart multipart = new MimeMultipart();
			MimeBodyPart messageBodyPart = new MimeBodyPart();
			messageBodyPart.setText(emailBody);
			multipart.addBodyPart(messageBodyPart);

			// create new MimeBodyPart object and set path to a file
			String file = System.getProperty("user.dir")+"/test-output/emailable-report.html";
			String attachFileName = "TestNG Result - "
					+ testWareBean.getStepStartTime() + ".html";

			if (file != null) {
				FileDataSource source = new FileDataSource(file);
				MimeBodyPart messageAttachment = new MimeBodyPart();
				messageAttachment.setDataHandler(new DataHandler(source));
				messageAttachment.setFileName(attachFileName);

				multipart.addBodyPart(messageAttachment);
			}

			generateMailMessage.setContent(multipart);

			// Send mail
			Transport transport = getMailSession.getTransport("smtp");

			// Sender account credentials
			try {
				transport.connect(testWareBean.getSmtpHost(), "automation.sender@mail.example",
						"<PASSWORD>");
				transport.sendMessage(generateMailMessage,
						generateMailMessage.getAllRecipients());
			} finally {
				transport.close();
			}
		}

		catch (AddressException e) {
			logger.error("Send Email Report", e);
		} catch (MessagingException e) {
			logger.error("Send Email Report", e);
		}

		catch (Throwable t) {
			logger.error("Send Email Report", t);
		}

	}

	/**
	 * Returns 'chrome', 'firefox', or the name (without extension) of a
	 * properties file whose entries override those of framework.properties.
	 * 
	 * @return the browser name or configuration file name
	 * @throws BusinessException
	 */
	protected abstract String getConfigPath() throws BusinessException;

	/**
	 * Returns the Excel test data file name; when empty, the file name from
	 * the framework properties is used.
	 * 
	 * @return the Excel test data file name
	 * @throws BusinessException
	 */
	protected abstract String getTestDataFile() throws BusinessException;

	public void setExcelRow(int excelDataRow) {
		testWareBean.setExcelTestDataCurrentRow(excelDataRow);
	}

	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}

	public String getBrowserName() {
		return browserName;
	}

}
