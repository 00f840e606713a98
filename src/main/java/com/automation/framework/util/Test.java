/*
 * Runs browser test steps through Selenium for one TestWareBean. Each public script call builds a
 * TestBean from an action code, an xpath pair (locator at index 0, display name at index 1) and a
 * data column name. It performs the action on the page, validates what the page now shows, writes
 * a step log, and files the bean into the pass, warning or fail list. Test data comes from one
 * Excel row that setSheetName loads into dataMap, so setSheetName must run before the script
 * overloads that read dataMap. Once the fail list holds any entry, checkFail makes each later
 * public script or actionWriteData call throw.
 */
package com.automation.framework.util;

import com.automation.framework.beans.TestBean;
import com.automation.framework.beans.TestWareBean;
import com.automation.framework.constants.Action;
import com.automation.framework.exception.BusinessException;
import com.automation.framework.objectrepository.GlobalObjectRepository;
import com.thoughtworks.selenium.webdriven.JavascriptLibrary;

import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * One instance is cached per TestWareBean, and the step lists accumulate across every step run
 * through it until a different bean replaces the instance.
 */
public class Test {

	/**
	 * Shared logger used for step diagnostics and validation reports.
	 */
	private BaseLogger logger = MessageLogger.getLogger();

	/**
	 * Cached instance returned by getInstance; it is rebuilt whenever a different TestWareBean is
	 * supplied.
	 */
	private static Test instance;
	private TestWareBean testWareBean;

	private GenericLibUtil genericLib;

	private UtilityFunctions utilityFunctions;

	/**
	 * Outcome lists: script adds each step bean to exactly one of these, and isValidValue may add
	 * an extra VALIDATE_VALUE clone to the pass or fail list, so one step can produce two entries.
	 */
	private List<TestBean> stepPassList;
	private List<TestBean> stepWarningList;
	private List<TestBean> stepFailList;

	/**
	 * Current Excel row keyed by column name; a step's expected value is stored under its column
	 * name plus Action.COLUMN_VALIDATE.
	 */
	private Map<String, String> dataMap;
	private String sheetName;
	/**
	 * Row index captured when setSheetName ran; dataMap is not refreshed if the bean's row changes
	 * later.
	 */
	private int currentRowData;

	/**
	 * get Instance
	 * 
	 * @param testWareBean
	 * @return
	 * @throws BusinessException
	 */
	public static Test getInstance(TestWareBean testWareBean) throws BusinessException {
		// The comparison is by reference, so a distinct bean, even an equal one, creates a fresh
		// instance with empty step lists and no dataMap until setSheetName is called.
		return instance == null || instance.testWareBean != testWareBean ? (instance = new Test(testWareBean)) : instance;
	}

	private Test(TestWareBean testWareBean) throws BusinessException {
		this.testWareBean = testWareBean;
		this.genericLib = GenericLibUtil.getInstance();
		this.utilityFunctions = UtilityFunctions.getInstance();

		this.stepPassList = new ArrayList<TestBean>();
		this.stepWarningList = new ArrayList<TestBean>();
		this.stepFailList = new ArrayList<TestBean>();
	}

	/**
	 * set sheet name
	 * 
	 * @param sheetName
	 * @throws BusinessException
	 */
	public void setSheetName(String sheetName) throws BusinessException {
		this.sheetName = sheetName;
		// Reads the row from the bean at call time; call setSheetName again after the row
		// advances, or dataMap keeps the old row.
		this.currentRowData = testWareBean.getExcelTestDataCurrentRow();
		dataMap = ExcelUtil.getInstance(testWareBean).getTestDataInRowBySheet(this.sheetName, currentRowData);
		// Records the sheet on the shared bean so that other code reading it sees the same sheet.
		testWareBean.setSheetTestDataName(sheetName);
	}

	/**
	 * script
	 * 
	 * @param testBean
	 * @param isAssert
	 * @param waitTime
	 * @return
	 * @throws BusinessException
	 * @throws InterruptedException 
	 */
	private boolean script(TestBean testBean, boolean isAssert, int waitTime)
			throws BusinessException, InterruptedException {

		boolean isSuccess = false;
		// A fixed one-second pause precedes every step, so each step costs at least a second.
		Thread.sleep(1000);
		// Wait actions and CLICK_UL_LIST work from the xpath alone; every other action first waits
		// for visibility and then acts on the located element.
		switch (testBean.getActionType()) {
		case Action.WAIT_FOR_PROCESS:
			testBean.setMessage(String.format("Waiting for [%s] seconds", waitTime));
			waitForProcess(waitTime);
			isSuccess = true;
			break;
		case Action.WAIT_FOR_INVISIBLE:
			testBean.setMessage(String.format("'%s' Waiting for [%s] seconds",
					testBean.getXpaths()[1], waitTime));
			isSuccess = waitForElementInvisible(testBean.getXpaths(), waitTime);
			break;
		case Action.WAIT_FOR_VISIBLE:
			testBean.setMessage(String.format("'%s' Waiting for [%s] seconds",
					testBean.getXpaths()[1], waitTime));
			isSuccess = waitForElementVisible(testBean.getXpaths(), waitTime);
			break;
		case Action.WAIT_FOR_CLICKABLE:
			testBean.setMessage(String.format("'%s' Waiting for [%s] seconds",
					testBean.getXpaths()[1], waitTime));
			isSuccess = waitForElementClickable(testBean.getXpaths(), waitTime);
			break;
		case Action.CLICK_UL_LIST:
			isSuccess = isUnorderList(testBean, testBean.getXpaths());
			break;
		default:
			// If the element is not visible within waitTime, isSuccess stays false and the step is
			// classified below as a fail or a warning.
			if (waitForElementVisible(testBean.getXpaths(), waitTime)) {
				WebElement webElement = getWebElement(testBean.getXpaths());
				if (webElement != null) {
					isSuccess = script(webElement, testBean, isAssert, waitTime);
				}
			}
		}

		// Classification: a success goes to the pass list; a failure with isAssert false goes to
		// the fail list, which blocks later steps through checkFail; a failure with isAssert true
		// only goes to the warning list. Example: a missing element with isAssert true logs a
		// warning and the run continues.
		if (!isSuccess && !isAssert) {
			stepFailList.add(testBean);
			genericLib.writeStepLog(Action.STATUS_FAIL, testWareBean, testBean);
		} else if (isSuccess) {
			genericLib.writeStepLog(Action.STATUS_PASS, testWareBean, testBean);
			stepPassList.add(testBean);
		} else {
			genericLib.writeStepLog(Action.STATUS_WARNING, testWareBean, testBean);
			stepWarningList.add(testBean);
		}
		return isSuccess;
	}

	/**
	 * script
	 * 
	 * @param webElement
	 * @param testBean
	 * @param isAssert
	 * @param waitTime
	 * @return
	 * @throws BusinessException
	 */
	private boolean script(WebElement webElement, TestBean testBean, boolean isAssert, int waitTime)
			throws BusinessException {
		try {
			// The default message masks values through hidePassword, keyed on the column name;
			// some cases below replace it with their own text.
			testBean.setMessage(String.format("'%s' Expected Value: '%s' - Actual Value: '%s'",
					testBean.getXpaths()[1],
					utilityFunctions.hidePassword(testBean.getActualColumn(), testBean.getExpectValue()),
					utilityFunctions.hidePassword(testBean.getActualColumn(), testBean.getActualValue())));

			switch (testBean.getActionType()) {
			case Action.TYPE:
				return isSetTextElement(webElement, testBean);
			case Action.TYPE_SELECT:
				// TYPE_SELECT also needs the shared suggestion-box locator, whose format string
				// receives the typed value.
				return isSetTextSelectElement(webElement, testBean, GlobalObjectRepository.WLS_SUGGESTION_BOX_VALUE);
			case Action.TYPE_TAB:
				return isSetTextTabElement(webElement, testBean);
			case Action.SELECT_LIST:
				return isSelectListElement(webElement, testBean);
			case Action.CLICK_BUTTON:
				testBean.setMessage(String.format("Clicked on [%s] button",
						testBean.getXpaths()[1]));
				return isClickElement(webElement, testBean);
			case Action.CLEAR_TYPE:
				return isSetClearTextElement(webElement, testBean);
			case Action.WAIT_FOR_VALUE:
				// WAIT_FOR_VALUE ignores the located element and polls the xpath once per second
				// until it has text.
				return waitForElementValue(testBean.getXpaths(), waitTime);
			case Action.WRITE_DATA:
				// WRITE_DATA copies page text into both the actual and the expected value, then
				// writes it to the result workbook at the current row.
				String data = getTextFromElement(testBean.getXpaths());
				testBean.setActualValue(data);
				testBean.setExpectValue(data);
				testBean.setMessage(String.format("'%s' Expected Value: '%s' - Actual Value: '%s'",
						testBean.getXpaths()[1],
						utilityFunctions.hidePassword(testBean.getActualColumn(), testBean.getExpectValue()),
						utilityFunctions.hidePassword(testBean.getActualColumn(), testBean.getActualValue())));
				return actionWriteData(testBean, sheetName, testWareBean.getExcelTestDataCurrentRow());

			case Action.PRESENT:
				testBean.setMessage(String.format("Text Present '%s'",
						testBean.getXpaths()[1]));
				return isPresentElement(webElement, testBean);
			default:
				// An unknown action code throws here, but the catch below turns it into a false
				// result like any other failure.
				throw new BusinessException("Fail : Action Type " + testBean.getActionType() + " not found");
			}
		} catch (Exception exception) {
			logger.info("\ttestBean.actualColumn: " + testBean.getActualColumn());
			logger.info("\ttestBean.actual: " + testBean.getActualValue() + "\ttestBean.expect: "
					+ testBean.getExpectValue());
			logger.info(testBean.getXpaths()[0]);
			logger.error(exception);
			exception.printStackTrace();
		}
		return false;
	}

	/**
	 * script
	 * 
	 * @param actionType
	 * @param xpaths
	 * @param actualColumn
	 * @return
	 * @throws BusinessException
	 * @throws InterruptedException 
	 */
	public boolean script(int actionType, String xpaths[], String actualColumn) throws BusinessException, InterruptedException {
		// Uses a zero wait time and isAssert false, so a failure here is recorded as a fail and
		// blocks later steps.
		return script(actionType, xpaths, actualColumn, false, 0);
	}

	/**
	 * script
	 * 
	 * @param actionType
	 * @param xpaths
	 * @param actualColumn
	 * @param inputValue
	 * @return
	 * @throws BusinessException
	 * @throws InterruptedException 
	 */
	public boolean script(int actionType, String xpaths[], String actualColumn, String inputValue)
			throws BusinessException, InterruptedException {
		// The typed and expected values come from inputValue instead of dataMap.
		return scriptDirectValue(actionType, xpaths, actualColumn, inputValue, false, 0);
	}

	/**
	 * script
	 * 
	 * @param actionType
	 * @param xpaths
	 * @param actualColumn
	 * @param isAssert
	 * @return
	 * @throws BusinessException
	 * @throws InterruptedException 
	 */
	public boolean script(int actionType, String xpaths[], String actualColumn, boolean isAssert)
			throws BusinessException, InterruptedException {
		// Uses the bean's configured sync wait time as the visibility timeout.
		return script(actionType, xpaths, actualColumn, isAssert, testWareBean.getSyncWaitTime());
	}

	/**
	 * script
	 * 
	 * @param actionType
	 * @param xpaths
	 * @param actualColumn
	 * @param isAssert
	 * @param waitTime
	 * @return
	 * @throws BusinessException
	 * @throws InterruptedException 
	 */
	public boolean script(int actionType, String xpaths[], String actualColumn, boolean isAssert, int waitTime)
			throws BusinessException, InterruptedException {
		// Must run first: it throws if an earlier step failed, before any new bean is built or
		// logged.
		checkFail();
		TestBean testBean = new TestBean(testWareBean.getCurrentTestCaseID(), actionType, xpaths, actualColumn,
				isAssert);

		logger.debug(testBean.getActualColumn());
		logger.debug(testBean.getActualColumn() + Action.COLUMN_VALIDATE);
		// A column absent from dataMap yields null here; isValidValue then passes only if the
		// expected value is also null.
		testBean.setActualValue(dataMap.get(testBean.getActualColumn()));
		testBean.setExpectValue(dataMap.get(testBean.getActualColumn() + Action.COLUMN_VALIDATE));
		return script(testBean, isAssert, waitTime);
	}

	/**
	 * script
	 * 
	 * @param actionType
	 * @param xpaths
	 * @param actualColumn
	 * @param inputValue
	 * @param isAssert
	 * @param waitTime
	 * @return
	 * @throws BusinessException
	 * @throws InterruptedException 
	 */
	public boolean scriptDirectValue(int actionType, String[] xpaths, String actualColumn, String inputValue,
			boolean isAssert, int waitTime) throws BusinessException, InterruptedException {
		checkFail();
		TestBean testBean = new TestBean(testWareBean.getCurrentTestCaseID(), actionType, xpaths, actualColumn,
				inputValue, isAssert);
		// inputValue must be non-null because it is trimmed; only the expected copy is trimmed,
		// and the actual value stays raw until the page read-back replaces it.
		testBean.setActualValue(inputValue);
		testBean.setExpectValue(inputValue.trim());
		return script(testBean, isAssert, waitTime);
	}

	/**
	 * isPresentElement
	 * 
	 * @param webElement
	 * @param testBean
	 * @return
	 */
	private boolean isPresentElement(WebElement webElement, TestBean testBean) {
		// script only calls this with a located element, so the PRESENT action passes whenever the
		// visibility wait succeeded.
		if (webElement != null) {
			logger.info(testBean.getMessage());
			return true;
		}
		return false;
	}

	/**
	 * isExists
	 * 
	 * @param xPath
	 * @return
	 * @throws BusinessException
	 */
	public boolean isExists(String[] xPath) throws BusinessException {
		boolean Elementexist = false;
		// Waits a fixed 10 seconds for visibility, independent of the configured sync wait.
		Elementexist = waitForElementVisible(xPath, 10);
		if (Elementexist) {
			logger.info("Element " + xPath[1] + " exist");
			return Elementexist;
		}
		logger.info("Element " + xPath[1] + " doesn't exist");
		return Elementexist;
	}

	/**
	 * isPresent
	 * 
	 * @param xPath
	 * @return
	 * @throws BusinessException
	 */
	public boolean isPresent(String[] xPath) throws BusinessException {
		boolean Elementexist = false;
		// Lowers the implicit wait to 3 seconds for a quick presence check, then sets it to 10
		// seconds whatever it was before.
		testWareBean.getWebDriver().manage().timeouts().implicitlyWait(3L, TimeUnit.SECONDS);
		// Uses the Selenium-RC-style API from getSelenium, with the raw xpath string as its
		// locator.
		Elementexist = testWareBean.getSelenium().isElementPresent(xPath[0]);
		if (Elementexist) {
			logger.info("Element " + xPath[1] + " exist");
		}
		testWareBean.getWebDriver().manage().timeouts().implicitlyWait(10L, TimeUnit.SECONDS);
		return Elementexist;
	}

	/**
	 * Enter TEXT
	 * 
	 * @param webElement
	 * @param testBean
	 * @return
	 * @throws BusinessException
	 */
	private boolean isSetTextElement(WebElement webElement, TestBean testBean) throws BusinessException {
		// A disabled field fails the step without typing.
		if (!webElement.isEnabled()) {
			return false;
		}

		logger.debug(String.format("TYPE - %s", testBean.getXpaths()[1]));
		// The click gives the field focus; nothing is cleared first, so existing text stays in the
		// field.
		webElement.click();
		webElement.sendKeys(testBean.getActualValue());
		// Replaces the input value with what the page now shows, so validation compares page
		// content against the expected column.
		testBean.setActualValue(getTextFromElement(testBean.getXpaths()));
		logger.debug(String.format("TYPE - %s", testBean.getActualValue()));
		return isValidValue(testBean);
	}

	/**
	 * Enter TEXT after Clear TEXT
	 * 
	 * @param webElement
	 * @param testBean
	 * @return
	 * @throws BusinessException
	 */
	private boolean isSetClearTextElement(WebElement webElement, TestBean testBean) throws BusinessException {
		if (!webElement.isEnabled()) {
			return false;
		}

		logger.debug(String.format("CLEAR_TYPE - %s", testBean.getXpaths()[1]));
		// Unlike TYPE, this clears the field before typing.
		webElement.clear();
		webElement.sendKeys(testBean.getActualValue());
		testBean.setActualValue(getTextFromElement(testBean.getXpaths()));
		logger.debug(String.format("CLEAR_TYPE - %s", testBean.getActualValue()));
		return isValidValue(testBean);
	}

	/**
	 * isUnorderList
	 * 
	 * @param testBean
	 * @param xpath
	 * @return
	 * @throws BusinessException
	 */
	private boolean isUnorderList(TestBean testBean, String[] xpath) throws BusinessException {
		logger.debug(String.format("Click Unorder List - %s", xpath[1]));
		// The item to click is chosen by the data value to type, and the expected column is
		// checked afterwards by isValidValue.
		String expectedValue = testBean.getActualValue();
		String actualValue = "";
		String relativeXpath = xpath[0];

		// xpath[0] must contain the marker &unolst&; the list index is inserted at that point, and
		// without the marker splitXpath[1] throws ArrayIndexOutOfBoundsException.
		String[] splitXpath = relativeXpath.split("&unolst&");
		String preXpath = splitXpath[0];
		String postXpath = splitXpath[1];
		List<WebElement> getUL = testWareBean.getWebDriver().findElements(By.xpath(preXpath));
		int getTotalUL = getUL.size();

		// XPath positions are 1-based. Example: preXpath matching 3 nodes tries
		// preXpath[1]postXpath, [2] and [3], and clicks the first whose text equals the value
		// exactly.
		for (int startCheck = 1; startCheck <= getTotalUL; startCheck++) {
			actualValue = testWareBean.getWebDriver().findElement(By.xpath(preXpath + "[" + startCheck + "]" + postXpath))
					.getText();
			if (actualValue.equals(expectedValue)) {
				testWareBean.getWebDriver().findElement(By.xpath(preXpath + "[" + startCheck + "]" + postXpath)).click();
				return isValidValue(testBean);
			}
		}

		// After the loop actualValue holds the last item's text; if that is empty, including when
		// no items matched preXpath at all, the step throws, otherwise it returns false.
		if (actualValue.equals("")) {
			throw new BusinessException(String.format("Click Unorder List - %s is not found", xpath[1]));
		} else {
			return false;
		}
	}

	/**
	 * isClickElement
	 * 
	 * @param webElement
	 * @param testBean
	 * @return
	 * @throws BusinessException
	 */
	private boolean isClickElement(WebElement webElement, TestBean testBean) throws BusinessException {
		if (!webElement.isEnabled()) {
			return false;
		}

		// Waits up to the sync time for clickability; on timeout the helper hands back the element
		// it was given, so the click is still attempted.
		WebElement clickElement = waitForElementClick(webElement, testBean.getXpaths()[0]);
		if (clickElement != null) {
			clickElement.click();
			logger.info(String.format("Clicked on : %s", testBean.getXpaths()[1]));
			return true;
		}

		return testBean.isAssert();
	}
	
	/**
	 * Xpath is a locator pair whose index 0 is a format string with two placeholders, both filled
	 * with the typed value to locate the suggestion entry.
	 */
	private boolean isSetTextSelectElement(WebElement webElement, TestBean testBean, String[] Xpath)
			throws BusinessException {
		if (!webElement.isEnabled()) {
			return false;
		}
		// Clears the field, clicks it through the Selenium API to focus it or open it, then types
		// the value.
		webElement.clear();
		testWareBean.getSelenium().click(testBean.getXpaths()[0]);	
		webElement.sendKeys(testBean.getActualValue());		
		logger.debug(String.format("Type - %s", testBean.getXpaths()[1]));

		// A suggestion is picked only for a non-empty value; an empty value just leaves the
		// cleared field.
		if (!utilityFunctions.isEmpty(testBean.getActualValue())) {
			// Cloned so the shared GlobalObjectRepository array keeps its unformatted template.
			String[] xpaths = Xpath.clone();
			xpaths[0] = String.format(xpaths[0],
					testBean.getActualValue(), testBean.getActualValue());

			// Waits up to the sync time; if no matching suggestion appears, the click is skipped
			// and validation decides the outcome.
			WebElement element = getWebElement(xpaths, testWareBean.getSyncWaitTime());
			if (element != null) {
				element.click();
				logger.debug(String.format("Click - %s", testBean.getActualValue()));
				// A one-second pause lets the page apply the chosen suggestion before the field is
				// read back.
				waitForProcess(1);
			}
		}
		testBean.setActualValue(getTextFromElement(testBean.getXpaths()));
		return isValidValue(testBean);
	}

	/**
	 * Enter Text and Tab
	 * 
	 * @param webElement
	 * @param testBean
	 * @return
	 * @throws BusinessException
	 */
	private boolean isSetTextTabElement(WebElement webElement, TestBean testBean) throws BusinessException {
		if (!webElement.isEnabled()) {
			return false;
		}
		webElement.clear();
		testWareBean.getSelenium().click(testBean.getXpaths()[0]);	
		webElement.sendKeys(testBean.getActualValue());		
		// TAB moves focus out of the field so its change or blur handling runs, and the 2-second
		// wait gives the page time to react before the read-back.
		webElement.sendKeys(Keys.TAB);
		waitForProcess(2);
		testBean.setActualValue(getTextFromElement(testBean.getXpaths()));
		return isValidValue(testBean);
	}

	/**
	 * isSelectListElement
	 * 
	 * @param webElement
	 * @param testBean
	 * @return
	 * @throws BusinessException
	 * @throws InterruptedException 
	 */
	private boolean isSelectListElement(WebElement webElement, TestBean testBean) throws BusinessException, InterruptedException {
		// A second one-second pause, on top of the one in script, before touching the select.
		Thread.sleep(1000);
		if (!webElement.isEnabled()) {
			return false;
		}
		Select select = new Select(webElement);
		// selectByVisibleText throws when no option has that text; the caller's catch turns this
		// into a failed step.
		select.selectByVisibleText(testBean.getActualValue());
		// Reads the first selected option's text, trimmed, as the actual value.
		testBean.setActualValue(getTextFromSelected(webElement));
		return isValidValue(testBean);
	}

	/**
	 * blurElement
	 * 
	 * @param webElement
	 * @throws BusinessException
	 */
	public void blurElement(WebElement webElement) throws BusinessException {

		JavascriptLibrary javascript = new JavascriptLibrary();
		// Fires a blur event through Selenium's embedded JavaScript triggerEvent helper instead of
		// moving focus.
		javascript.callEmbeddedSelenium(testWareBean.getWebDriver(), "triggerEvent", webElement, "blur");

	}

	/**
	 * waitForProcess
	 * 
	 * @param changeWaitTime
	 */
	private void waitForProcess(int changeWaitTime) {
		// Clamps to at least one second; for example 0 or -3 becomes 1.
		int waitTime = (changeWaitTime < 1) ? 1 : changeWaitTime;
		logger.debug(String.format("WAITING - %s", waitTime));
		try {
			WebDriverWait wait = new WebDriverWait(testWareBean.getWebDriver(), waitTime);
			// the condition is never met, so this always waits the full time
			wait.until(new ExpectedCondition<WebElement>() {

				@Override
				public WebElement apply(WebDriver arg0) {
					return null;
				}
			});
		} catch (org.openqa.selenium.TimeoutException timeoutException) {
			// The timeout is the normal way this wait ends, so this message is logged on every
			// call.
			logger.error("Element Not Found");
		}
	}

	/**
	 * waitForElementInvisible
	 * 
	 * @param xpaths
	 * @param waitTime
	 * @return
	 * @throws BusinessException
	 */
	private boolean waitForElementInvisible(String[] xpaths, int waitTime) throws BusinessException {
		boolean isExist = false;
		WebDriverWait wait = new WebDriverWait(testWareBean.getWebDriver(), waitTime);
		try {
			// invisibilityOfElementLocated yields Boolean true once the element is gone or hidden,
			// so isExist true here means invisible.
			Boolean element = wait
					.until(ExpectedConditions.invisibilityOfElementLocated((By.xpath(xpaths[0]))));

			isExist = (element == null) ? false : true;
		} catch (org.openqa.selenium.TimeoutException timeoutException) {
			logger.error(String.format("Timed out after %s seconds waiting for invisibility of element located by By.xpath: %s", waitTime, xpaths[0]));
		}
		logger.info("Element " + xpaths[1] + " exist");
		return isExist;
	}

	/**
	 * waitForElementVisible
	 * 
	 * @param xpaths
	 * @param waitTime
	 * @return
	 * @throws BusinessException
	 */
	private boolean waitForElementVisible(String[] xpaths, int waitTime) throws BusinessException {
		boolean isExist = false;
		WebDriverWait wait = new WebDriverWait(testWareBean.getWebDriver(), waitTime);
		try {
			// Returns the element once it is both present and displayed; a timeout leaves isExist
			// false.
			WebElement element = wait
					.until(ExpectedConditions.visibilityOfElementLocated((By.xpath(xpaths[0]))));
			isExist = (element == null) ? false : true;
		} catch (org.openqa.selenium.TimeoutException timeoutException) {
			logger.error(String.format("Timed out after %s seconds waiting for visibility of element located by By.xpath: %s", waitTime, xpaths[0]));
		}
		return isExist;
	}

	/**
	 * waitForElementClickable
	 * 
	 * @param xpaths
	 * @param waitTime
	 * @return
	 * @throws BusinessException
	 */
	private boolean waitForElementClickable(String[] xpaths, int waitTime) throws BusinessException {
		boolean isExist = false;
		WebDriverWait wait = new WebDriverWait(testWareBean.getWebDriver(), waitTime);
		try {
			// Clickable means visible and enabled; a timeout leaves isExist false.
			WebElement element = wait
					.until(ExpectedConditions.elementToBeClickable((By.xpath(xpaths[0]))));
			isExist = (element == null) ? false : true;
		} catch (org.openqa.selenium.TimeoutException timeoutException) {
			logger.error(String.format("Timed out after %s seconds waiting for click on element located by By.xpath: %s", waitTime, xpaths[0]));
		}
		return isExist;
	}

	/**
	 * waitForElementClick
	 *
	 * @param webElement
	 * @param xpath
	 * @return
	 * @throws BusinessException
	 */
	private WebElement waitForElementClick(WebElement webElement, String xpath) throws BusinessException {
		// Ignores any caller wait time and always uses the configured sync wait.
		int waitTime = testWareBean.getSyncWaitTime();
		try {
			WebDriverWait wait = new WebDriverWait(testWareBean.getWebDriver(), waitTime);
			webElement = wait.until(ExpectedConditions.elementToBeClickable((By.xpath(xpath))));
		} catch (org.openqa.selenium.TimeoutException timeoutException) {
			logger.error(String.format("Timed out after %s seconds waiting for click on element located by By.xpath: %s",
					waitTime, xpath));
		}
		return webElement;
	}

	/**
	 * waitForElementValue
	 * 
	 * @param xpaths
	 * @param waitTime
	 * @return
	 * @throws BusinessException
	 */
	private boolean waitForElementValue(String[] xpaths, int waitTime) throws BusinessException {
		// Polls recursively: read the text, wait one second, decrement. Example: waitTime 3 gives
		// up to 4 reads and 3 one-second waits before returning false.
		String textInElement = getTextFromElement(xpaths);
		if (!utilityFunctions.isEmpty(textInElement)) {
			return true;
		}
		if (waitTime > 0) {
			waitForProcess(1);
			return waitForElementValue(xpaths, --waitTime);
		}
		return false;
	}

	/**
	 * getWebElement
	 * 
	 * @param xpaths
	 * @param changeWaitTime
	 * @return
	 * @throws BusinessException
	 */
	private WebElement getWebElement(String[] xpaths, int changeWaitTime) throws BusinessException {
		WebElement webElement = null;
		// A wait of zero or less falls back to the configured sync wait time.
		int waitTime = (changeWaitTime < 1) ? testWareBean.getSyncWaitTime() : changeWaitTime;

		try {
			WebDriverWait wait = new WebDriverWait(testWareBean.getWebDriver(), waitTime);
			// Returns null on timeout, so callers must check for null before clicking.
			webElement = wait.until(ExpectedConditions.visibilityOfElementLocated((By.xpath(xpaths[0]))));
		} catch (org.openqa.selenium.TimeoutException timeoutException) {
			logger.error(String.format("Timed out after %s seconds waiting for visibility of element located by By.xpath: %s", waitTime, xpaths[0]));
		}
		return webElement;
	}

	/**
	 * getWebElement
	 * 
	 * @param xpaths
	 * @return
	 * @throws BusinessException
	 */
	private WebElement getWebElement(String[] xpaths) throws BusinessException {
		// A plain findElement with no explicit wait; script calls it only after the visibility
		// wait succeeds.
		return testWareBean.getWebDriver().findElement(By.xpath(xpaths[0]));
	}

	/**
	 * scrollToElement
	 * 
	 * @param xPath
	 */
	public void scrollToElement(String xPath) {
		WebElement element = testWareBean.getWebDriver().findElement(By.xpath(xPath));
		((JavascriptExecutor) testWareBean.getWebDriver()).executeScript("arguments[0].scrollIntoView(true);", element);
	}

	/**
	 * focusElement
	 * 
	 * @param webElement
	 * @throws BusinessException
	 */
	private void focusElement(WebElement webElement) throws BusinessException {
		// Inputs get focus from an empty sendKeys; other elements are scrolled into view and then
		// pressed with clickAndHold, which leaves the mouse button held down.
		if ("input".equals(webElement.getTagName())) {
			webElement.sendKeys("");
		} else {
			((JavascriptExecutor) testWareBean.getWebDriver()).executeScript("arguments[0].scrollIntoView(true);",
					webElement);
			new Actions(testWareBean.getWebDriver()).clickAndHold(webElement).perform();
		}
	}

	/**
	 * getTextFromElement
	 * 
	 * @param xpaths
	 * @return
	 * @throws BusinessException
	 */
	public String getTextFromElement(String[] xpaths) throws BusinessException {
		// Text is trimmed first, so whitespace-only visible text also falls through to the
		// value-based read.
		String result = utilityFunctions.trim(testWareBean.getWebDriver().findElement(By.xpath(xpaths[0])).getText());
		//This is for get text when you use sendkeys, result will be blank.
		if (utilityFunctions.isEmpty(result)) {
			return getTextFromTextBox(xpaths);
		}
		
		return result;
	}

	/**
	 * getTextFromSelected
	 * 
	 * @param xpath
	 * @return
	 * @throws BusinessException
	 */
	public String getTextFromSelected(String[] xpath) throws BusinessException {
		// Throws on a missing selection, while the private element overload below returns an empty
		// string instead.
		WebElement webElement = testWareBean.getWebDriver().findElement(By.xpath(xpath[0]));
		Select select = new Select(webElement);
		WebElement selectElement = select.getFirstSelectedOption();
		if (selectElement == null) {
			throw new BusinessException("Value found empty");
		}
		return selectElement.getText().trim();
	}

	/**
	 * getTextFromSelected
	 * 
	 * @param webElement
	 * @return
	 * @throws BusinessException
	 */
	private String getTextFromSelected(WebElement webElement) throws BusinessException {
		Select select = new Select(webElement);
		WebElement selectElement = select.getFirstSelectedOption();
		if (selectElement == null) {
			return "";
		}
		return selectElement.getText().trim();
	}

	/**
	 * checkFail
	 * 
	 * @throws BusinessException
	 */
	private void checkFail() throws BusinessException {
		// Only the most recent failure is logged; beans made by actionWriteData have null xpaths,
		// so the column name is shown instead of an element name.
		if (!stepFailList.isEmpty()) {
			TestBean testBean = stepFailList.get(stepFailList.size() - 1);
			logger.info(String.format("Fail %s, %s: %s - %s", testWareBean.getCurrentTestCaseID(),
					testBean.getActionType(), utilityFunctions.getActionType(testBean.getActionType()),
					testBean.getXpaths() == null ? testBean.getActualColumn() : testBean.getXpaths()[1]));
			// Nothing here clears the fail list, so every later guarded call keeps throwing for
			// this instance.
			throw new BusinessException("Found Fail on test case " + testWareBean.getCurrentTestCaseID());
		}
	}

	/**
	 * isValidValue
	 * 
	 * @param testBean
	 * @return
	 * @throws BusinessException
	 */
	private boolean isValidValue(TestBean testBean) throws BusinessException {
		// Null rules: both null passes, exactly one null fails.
		if (testBean.getExpectValue() == null && testBean.getActualValue() == null) {
			return true;
		} else if (testBean.getExpectValue() == null) {
			return false;
		} else if (testBean.getActualValue() == null) {
			return false;
		} else {
			boolean isSuccess = false;
			// Builds an anchored regex in which each star becomes a wildcard and everything else
			// is literal. Example: expected *Order* becomes ^\Q\E.*\QOrder\E.*\Q\E$, which matches
			// New Order 5.
			String regex = "^" + Pattern.quote(testBean.getExpectValue()).replace("*", "\\E.*\\Q") + "$";
			// Plain equality ignores case, but the wildcard regex below is case-sensitive.
			if (testBean.getExpectValue().equalsIgnoreCase(testBean.getActualValue())) {
				isSuccess = true;
			} else
			/* Contains */
			if (testBean.getExpectValue().matches("\\*\\S.*\\S\\*")) {
				isSuccess = testBean.getActualValue().matches(regex);
			}
			/* Leading wildcard */
			else if (testBean.getExpectValue().matches("\\*.*$")) {
				isSuccess = testBean.getActualValue().matches(regex);
			} else if (testBean.getExpectValue().matches(".*\\*$")) {
				isSuccess = testBean.getActualValue().matches(regex);
			} else {
				if (testBean.isAssert()) {
					logger.info(String.format("Validation of - [%s]\n\t %s -    ACTUAL VALUE: '%s'\n\t\t   EXPECT VALUE: '%s'",
							testBean.getXpaths()[1], (isSuccess) ? "Pass" : "Warning",
							testBean.getActualValue(), testBean.getExpectValue()));
				}
				logger.info(String.format("Validation of - [%s]\n\t %s -    ACTUAL VALUE: '%s'\n\t\t   EXPECT VALUE: '%s'",
						testBean.getXpaths()[1], (isSuccess) ? "Pass" : "Fail",
						testBean.getActualValue(), testBean.getExpectValue()));
				return isSuccess;
			}
			// A separate VALIDATE_VALUE clone with its finish time records the comparison; a
			// wildcard mismatch lands in the fail list whatever isAssert is, so later guarded
			// calls throw.
			TestBean temptestBean = testBean.clone();
			temptestBean.setMessage(String.format("'%s' Expected Value: '%s' Actual Value: '%s'",
					temptestBean.getXpaths()[1],
					utilityFunctions.hidePassword(testBean.getActualColumn(), temptestBean.getExpectValue()),
					utilityFunctions.hidePassword(testBean.getActualColumn(), temptestBean.getActualValue())));
			temptestBean.setActionType(Action.VALIDATE_VALUE);
			temptestBean.setFinishCal(Calendar.getInstance());
			logger.info(String.format("Validation of - [%s]\n\t %s -    ACTUAL VALUE: '%s'\n\t\t   EXPECT VALUE: '%s'",
					testBean.getXpaths()[1], (isSuccess) ? "Pass" : "Fail",
					utilityFunctions.hidePassword(testBean.getActualColumn(), temptestBean.getActualValue()),
					utilityFunctions.hidePassword(testBean.getActualColumn(), temptestBean.getExpectValue())));
			if (isSuccess) {
				stepPassList.add(temptestBean);
			} else {
				stepFailList.add(temptestBean);
			}
			return isSuccess;
		}
	}

	/**
	 * getData
	 * 
	 * @param columnName
	 * @return
	 * @throws BusinessException
	 */
	public String getData(String columnName) throws BusinessException {
		// A missing column gives an empty string here, whereas script's direct lookups give null.
		if (dataMap.containsKey(columnName)) {
			return dataMap.get(columnName);
		}
		return "";
	}

	/**
	 * getData
	 * 
	 * @param rowNum
	 * @param sheetName
	 * @param columnName
	 * @return
	 * @throws BusinessException
	 */
	public String getData(int rowNum, String sheetName, String columnName) throws BusinessException {
		// Temporarily swaps in another row and restores the current one in finally, so the step
		// data used by script is unchanged afterwards.
		Map<String, String> currentDataMap = dataMap;
		dataMap = ExcelUtil.getInstance(testWareBean).getTestDataInRowBySheet(sheetName, rowNum);
		try {
			if (!dataMap.containsKey(columnName)) {
				return "";
			}
			return dataMap.get(columnName);
		} finally {
			dataMap = currentDataMap;
		}

	}

	public void putData(String columnName, String newValue) throws BusinessException {
		// Changes only the in-memory row, which later script calls then read; the workbook is not
		// touched.
		dataMap.put(columnName, newValue);
	}

	/**
	 * actionWriteData
	 * 
	 * @param testBean
	 * @param sheetName
	 * @param rowNumber
	 * @return
	 * @throws BusinessException
	 */
	private boolean actionWriteData(TestBean testBean, String sheetName, int rowNumber) throws BusinessException {
		// Writes to the result workbook path and passes one less than the given row; for example,
		// current row 5 is sent to ExcelUtil as 4.
		String excelFile = testWareBean.getExcelTestDataInResultPath();
		return ExcelUtil.getInstance(testWareBean).write(testBean.getActualValue(), testBean.getActualColumn(),
				(rowNumber - 1), sheetName, excelFile);
	}

	/**
	 * actionWriteData
	 * 
	 * @param data
	 * @param columnName
	 * @param sheetName
	 * @param rowNumber
	 * @param isAssert
	 * @return
	 * @throws BusinessException
	 */
	public boolean actionWriteData(String data, String columnName, String sheetName, int rowNumber, boolean isAssert)
			throws BusinessException {
		// Checks for earlier failures before writing.
		checkFail();
		// Null xpaths mark this bean as a data write; checkFail shows the column name for it.
		TestBean testBean = new TestBean(testWareBean.getCurrentTestCaseID(), Action.WRITE_DATA, null,
				columnName, isAssert);
		testBean.setActualValue(data);
		testBean.setMessage(String.format("Write '%s' with value '%s'", columnName, data));
		boolean isSuccess = actionWriteData(testBean, sheetName, rowNumber);
		// Updates dataMap even when the workbook write failed.
		putData(columnName, data);
		// Outcome rules: a failed write with isAssert false goes to the fail list; a failed write
		// with isAssert true is logged as a warning but stored in the pass list and reported as
		// true.
		if (!isSuccess && !isAssert) {
			stepFailList.add(testBean);
			genericLib.writeStepLog(Action.STATUS_FAIL, testWareBean, testBean);
		} else {
			if (!isSuccess) {
				genericLib.writeStepLog(Action.STATUS_WARNING, testWareBean, testBean);
			} else {
				genericLib.writeStepLog(Action.STATUS_PASS, testWareBean, testBean);
			}
			isSuccess = true;
			stepPassList.add(testBean);
		}
		return isSuccess;
	}

	/**
	 * actionWriteData
	 * 
	 * @param data
	 * @param columnName
	 * @param sheetName
	 * @param isAssert
	 * @return
	 * @throws BusinessException
	 */
	public boolean actionWriteData(String data, String columnName, String sheetName, boolean isAssert)
			throws BusinessException {
		// Defaults the row to the bean's current Excel row.
		return actionWriteData(data, columnName, sheetName, testWareBean.getExcelTestDataCurrentRow(), isAssert);
	}

	/**
	 * actionWriteData
	 * 
	 * @param data
	 * @param columnName
	 * @param isAssert
	 * @return
	 * @throws BusinessException
	 */
	public boolean actionWriteData(String data, String columnName, boolean isAssert) throws BusinessException {
		// Defaults the sheet to the one set by setSheetName.
		return actionWriteData(data, columnName, sheetName, isAssert);
	}

	/**
	 * actionWriteData
	 * 
	 * @param xpaths
	 * @param columnName
	 * @param isAssert
	 * @return
	 * @throws BusinessException
	 */
	public boolean actionWriteData(String[] xpaths, String columnName, boolean isAssert) throws BusinessException {
		// The page text is read before checkFail runs inside the delegate, so a missing element
		// throws from here first.
		String data = getTextFromElement(xpaths);
		return actionWriteData(data, columnName, sheetName, isAssert);
	}

	/**
	 * Date Picker, clicks today's day
	 */
	public void datePicker(){
		// Today's day of the month as two digits, compared with each cell's exact text.
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd");
		Date date2 = new Date();
		String today = dateFormat2.format(date2);
		WebElement dateWidget = testWareBean.getWebDriver().findElement(By.className("datepicker-days"));
		List<WebElement> columns = dateWidget.findElements(By.tagName("td"));

		// Clicks the first td in the datepicker-days widget whose text matches, then stops.
		for (WebElement cell : columns){
		    //Select today's day
		    if (cell.getText().equals(today))
		    {
		        cell.click();
		        break;
		    }
		}
	}

	/**
	 * comparisonResult
	 * 
	 * @param expectedVal
	 * @param actualVal
	 * @param description
	 * @throws BusinessException
	 * 
	 */
	public void comparisonResult(String expectedVal, String actualVal, String description)
			throws BusinessException {

		/**
		 * when getText its sometime getting [new line] error when using html,
		 * so added trim
		 */
		String actualValue = actualVal.trim();
		// Only the actual value is trimmed; the comparison is exact and case-sensitive, and a
		// mismatch throws to stop the test.
		if (!expectedVal.equals(actualValue)) {
			throw new BusinessException("Validation of " + description + "\n\tFail -    ACTUAL VALUE: '" + actualVal
					+ "'\n\t\tEXPECT VALUE: '" + expectedVal + "'");
		} else {
			logger.info("Validation of [" + description + "]\n\tPass -    ACTUAL VALUE: '" + actualVal
					+ "'\n\t\t  EXPECT VALUE: '" + expectedVal + "'");
		}
	}

	/**
	 * reportMessage
	 * 
	 * @param messageDesc
	 * @param messageStatus
	 * @throws BusinessException
	 */
	public void reportMessage(String messageDesc, boolean messageStatus) throws BusinessException {

		// A true status means failure: it throws with the message, while false only logs it.
		if (messageStatus){
			throw new BusinessException(messageDesc);
		}else{
			logger.info(messageDesc);
		}
	}

	/**
	 * staticValidateTextBox
	 * 
	 * @param expectedVal
	 * @param actualVal
	 * @throws BusinessException
	 * 
	 */
	public void staticValidateTextBox(String expectedVal, String[] actualVal) throws BusinessException {
		// expectedVal names a data column, not a literal value; a missing column compares as an
		// empty string.
		String expectedValue = getData(expectedVal);
		// Reads the field's value through the Selenium API, trimmed, rather than its visible text.
		String actualValue = getTextFromTextBox(actualVal);
		comparisonResult(expectedValue, actualValue, actualVal[1]);
	}

	/**
	 * staticValidateSelectList
	 * 
	 * @param expectedVal
	 * @param actualVal
	 * @throws BusinessException
	 * 
	 */
	public void staticValidateSelectList(String expectedVal, String[] actualVal) throws BusinessException {
		String expectedValue = getData(expectedVal);
		// Compares the selected option's trimmed text; the public overload throws when it finds no
		// selection.
		String actualValue = getTextFromSelected(actualVal);
		comparisonResult(expectedValue, actualValue, actualVal[1]);

	}

	/**
	 * getValue from [value] attributes
	 * 
	 * @param xpath
	 * @return value
	 * @throws BusinessException
	 */
	public String getAttributeValue(String[] xpath) throws BusinessException {

		// Reads the value attribute, which for inputs holds typed content that getText would not
		// return.
		return testWareBean.getWebDriver().findElement(By.xpath(xpath[0])).getAttribute("value");
	}

	/**
	 * getAttributeValue
	 * 
	 * @param xpath
	 * @return value
	 * @throws BusinessException
	 */
	public String getAttributeValue(String[] xpath, String attValue) throws BusinessException {

		return testWareBean.getWebDriver().findElement(By.xpath(xpath[0]))
				.getAttribute(attValue);
	}

	/**
	 * isSelected
	 * 
	 * @param xPath
	 * @return
	 * @throws BusinessException
	 */
	public boolean isSelected(String[] xPath) throws BusinessException {
		// True for checked checkboxes or radios and for selected options.
		return testWareBean.getWebDriver().findElement(By.xpath(xPath[0])).isSelected();
	}

	/**
	 * getTextFromTextBox
	 * 
	 * @param xpaths
	 * @return
	 */
	public String getTextFromTextBox(String[] xpaths) throws BusinessException {
		// Used as the fallback when visible text is empty; the result is trimmed through
		// utilityFunctions.
		return utilityFunctions.trim(testWareBean.getSelenium().getValue(xpaths[0]));
	}

	/**
	 * getCount
	 * 
	 * @param xPath
	 * @return
	 */
	public int getCount(String[] xPath) {
		// Counts XPath matches through the Selenium API and narrows the Number to int.
		return testWareBean.getSelenium().getXpathCount(xPath[0]).intValue();
	}

	/**
	 * replaceXpath
	 * 
	 * @param xpath
	 * @return
	 */
	public String[] replaceXpath(String[] xpath, Object... newValue) {
		// Cloned so the template array stays reusable; only index 0 is formatted. Example:
		// {"//td[%s]", "Cell"} with 3 gives {"//td[3]", "Cell"}.
		String[] result = xpath.clone();
		result[0] = String.format(xpath[0], newValue);
		return result;
	}

	/**
	 * getCurrentDate in the given format
	 * 
	 * @return
	 */
	public String getCurrentDate(String toDDMMYYY){
        // The caller supplies the SimpleDateFormat pattern, and an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(toDDMMYYY);
        Date date = new Date();
        return dateFormat.format(date);
    }

	/**
	 * addDays
	 * 
	 * @return
	 */
	public String addDays(int addDays, String dateFormat){
		Calendar cal = Calendar.getInstance();

		// Negative values move backwards; Calendar handles month and year rollover, so adding 3 to
		// the 30th of a 31-day month gives the 2nd of the next month.
		cal.add(Calendar.DATE, addDays);

		Date getDays = cal.getTime();

		return getCurrentDate(getDays, dateFormat);
    }
	
	/**
	 * getCurrentDate
	 * 
	 * @return the date in the given format
	 */
	public String getCurrentDate(Date getDays, String formatDate){
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatDate);
        return dateFormat.format(getDays);
    }

	/**
	 * inject windows popup
	 * @param strValue
	 * @throws Exception
	 */
	public void uploadFile(String strValue) throws Exception {
		// Waits for the native file dialog to open, since Robot types into whatever window has
		// focus and needs a real display.
		Thread.sleep(3000);
		// The path goes through the clipboard so that one Ctrl+V enters it.
		setClipboardData(strValue);
		// native key strokes for CTRL, V and ENTER keys
		Thread.sleep(1000);
		Robot robot = new Robot();
		robot.delay(250);
		// Key order: Enter, then Ctrl+V to paste the path, then Enter to confirm; each key is
		// released after it is pressed so no key stays held down.
		robot.keyPress(KeyEvent.VK_ENTER);
		robot.keyRelease(KeyEvent.VK_ENTER);

		robot.keyPress(KeyEvent.VK_CONTROL);
		robot.keyPress(KeyEvent.VK_V);
		robot.keyRelease(KeyEvent.VK_V);
		robot.keyRelease(KeyEvent.VK_CONTROL);

		robot.keyPress(KeyEvent.VK_ENTER);
		robot.delay(50);
		robot.keyRelease(KeyEvent.VK_ENTER);
	}

	// This method will set up the clipboard data
	private void setClipboardData(String data) throws Exception {
		StringSelection stringSelection = new StringSelection(data);
		// Replaces the system clipboard contents; the null owner means no notification when
		// another program takes the clipboard.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, null);
	}

	/**
	 * Returns the live list, so callers see later additions and any change they make alters this
	 * instance's state.
	 */
	public List<TestBean> getStepPassList() {
		return stepPassList;
	}

	public List<TestBean> getStepWarningList() {
		return stepWarningList;
	}

	public List<TestBean> getStepFailList() {
		return stepFailList;
	}
	
}
