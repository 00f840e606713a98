/*
 * Records the outcome of one test step. It stamps the step's finish time and builds the expected
 * and actual descriptions and the start, end and duration strings from the TestBean. These go into
 * one row through the bean's ExcelReport and, when a text report is set, into one log line as
 * well.
 */
package com.automation.framework.util;

import com.automation.framework.beans.TestBean;
import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;

import java.util.Calendar;

public class GenericLibUtil {

    private static GenericLibUtil instance;
    private UtilityFunctions utilityFunctions;

    /**
     * The private constructor stores itself in instance, so later calls reuse the first object.
     */
    public static GenericLibUtil getInstance() {
        return instance == null ? new GenericLibUtil() : instance;
    }

    private GenericLibUtil() {
        instance = this;
        this.utilityFunctions = UtilityFunctions.getInstance();
    }

    public void writeStepLog(int status, TestWareBean testWareBean, TestBean testBean)
            throws BusinessException {

        // The finish time is set first because timeEnd and the time band below are computed from
        // it.
        testBean.setFinishCal(Calendar.getInstance());
        ExcelReport reportXl = testWareBean.getExcelReport();

        String testCaseId = testWareBean.getCurrentTestCaseID();
        String testCaseDescription = testWareBean.getCurrentTestCaseDescription();
        // The element description is the second entry of the step's xpaths array; with no xpaths
        // it is empty.
        String elementDescription = testBean.getXpaths() == null ? "" : testBean.getXpaths()[1];
        String testStepDescriptionExpected =
                String.format("Validate of [ %s ] - '%s'", this.utilityFunctions.getActionType(testBean
                        .getActionType()), elementDescription);
        String testStepDescriptionActual = testBean.getMessage();
        String timeStart =
                this.utilityFunctions.formatDate(testBean.getCreateCal(), "MMM d',' yyyy hh:mm:ss a");
        String timeEnd =
                this.utilityFunctions.formatDate(testBean.getFinishCal(), "MMM d',' yyyy hh:mm:ss a");
        String timeBand = this.utilityFunctions.getStepTimeBandStartEnd(testBean);

        reportXl.markExcelResult(status, testCaseId, testCaseDescription,
                testStepDescriptionExpected, testStepDescriptionActual, timeStart, timeEnd, timeBand);
        // Text logging is optional; the Excel row is written regardless.
        if (testWareBean.getTxtReport() != null) {
            testWareBean.getTxtReport().writeLog(String.format("%s - %s - %s - %s - Start: %s - End: %s (%s)",
                    this.utilityFunctions.getStatus(status), testCaseId, testStepDescriptionExpected,
                    testStepDescriptionActual, timeStart, timeEnd, timeBand));
        }
    }
}
