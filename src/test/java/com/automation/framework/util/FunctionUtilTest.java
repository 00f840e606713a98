/*
 * Tests FunctionUtil.invokeMethod, which takes an ApplibBean naming an applib class, a method and
 * its arguments and returns the applib instance it used. GreetingApplib stores its argument as
 * data on the run's Test object, so the test can see that the method ran with the given parameter.
 * A method name the class lacks must end in BusinessException. The Test type used here lives in
 * this package, which is why TestNG's annotation is written fully qualified.
 */
package com.automation.framework.util;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.automation.framework.applib.FunctionsApplib;
import com.automation.framework.beans.ApplibBean;
import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;

import org.testng.annotations.BeforeMethod;

/** Applib methods called by name through FunctionUtil.invokeMethod. */
public class FunctionUtilTest {
	private TestWareBean testWareBean;

	/**
	 * The applib under test keeps FunctionsApplib's (TestWareBean, Test) constructor, and
	 * invokeMethod's result is checked to be this class.
	 */
	public static class GreetingApplib extends FunctionsApplib {

		public GreetingApplib(TestWareBean testWareBean, Test test) throws BusinessException {
			super(testWareBean, test);
		}

		@Override
		protected String getSheetName() {
			return "Greeting";
		}

		public void greet(String name) throws BusinessException {
			// The data goes on the Test handed in through the constructor, not on a local copy.
			test.putData("Greeted", name);
		}
	}

	@BeforeMethod
	public void createTestWareBean() throws Exception {
		testWareBean = new TestWareBean(PropertiesReader.getInstance("framework.properties").getProperties());
		// Gives the run a test case ID before anything is invoked.
		testWareBean.setCurrentTestCaseID("invoke");
	}

	@org.testng.annotations.Test
	public void theNamedMethodRunsWithTheGivenParameters() throws Exception {
		FunctionsApplib applib = FunctionUtil.getInstance()
				.invokeMethod(new ApplibBean(GreetingApplib.class, "greet", "Anna"), testWareBean);
		assertTrue(applib instanceof GreetingApplib);
		// on the run's Test, where the next invoked method and the result read it
		assertEquals(Test.getInstance(testWareBean).getData("Greeted"), "Anna");
	}

	@org.testng.annotations.Test
	public void aMethodThatTheApplibLacksCannotBeInvoked() {
		// "wave" is not a method of GreetingApplib. The message must name the method and begin the
		// class part, and it is also passed as the failure text.
		BusinessException exception = expectThrows(BusinessException.class, () -> FunctionUtil.getInstance()
				.invokeMethod(new ApplibBean(GreetingApplib.class, "wave", "Anna"), testWareBean));
		assertTrue(exception.getMessage().startsWith("Cannot invoke method 'wave' from Class '"), exception.getMessage());
	}
}
