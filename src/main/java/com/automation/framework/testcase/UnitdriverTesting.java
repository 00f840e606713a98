/*
 * Runs one TestNG check against a headless HtmlUnit browser with JavaScript enabled: it loads a
 * search results page, types into the element whose id is "lst-ib", and prints the page title.
 */
package com.automation.framework.testcase;

import com.automation.framework.exception.BusinessException;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.testng.annotations.Test;

public class UnitdriverTesting extends TestCase {

	
	@Override
	protected String getConfigPath() throws BusinessException {
		return null;
	}
	
	@Override
	protected String getTestDataFile() throws BusinessException {
		return null;
	}

	@Test
	public void getStarted() {
		DesiredCapabilities capabilities = DesiredCapabilities.htmlUnit();
		capabilities.setJavascriptEnabled(true);
		WebDriver driver = new HtmlUnitDriver(capabilities);
		try {
			driver.get("https://www.google.com/search?q=webdriver&gws_rd=ssl");

			WebElement element = driver.findElement(By.id("lst-ib"));

			element.sendKeys("Selenium");
			System.out.println("Page title is: " + driver.getTitle());
		} finally {
			driver.quit();
		}
	}

}
