/*
 * Exercises ExcelUtil reads by column name, master-data lookups and write-backs against a fresh
 * copy of a test workbook for each test method. Because of the copy, a write or a deleted file in
 * one test never reaches another. The bean is set to sheet Data and current row 2, which the calls
 * without a row or sheet fall back on.
 */
package com.automation.framework.util;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * Test data through ExcelUtil, on a copy of testdata/ExcelUtilData.xls: sheet
 * Data (Name, City, Code) and sheet Master (Country, City, Office).
 */
public class ExcelUtilTest {
	/**
	 * Path of this method's copy, passed to the overloads that take a workbook.
	 */
	private String workbook;
	private ExcelUtil excelUtil;

	@BeforeMethod
	public void copyWorkbook() throws Exception {
		Path copy = Files.createTempFile("data", ".xls");
		// REPLACE_EXISTING is needed because createTempFile has already created the empty target
		// file.
		Files.copy(getClass().getResourceAsStream("/testdata/ExcelUtilData.xls"), copy, StandardCopyOption.REPLACE_EXISTING);
		workbook = copy.toString();
		TestWareBean testWareBean = new TestWareBean(PropertiesReader.getInstance("framework.properties").getProperties());
		testWareBean.setExcelTestDataInResultPath(workbook);
		testWareBean.setSheetTestDataName("Data");
		// Current row 2 is the row holding "Berlin", so calls without a row number read it, while
		// row 3 holds "Tokyo".
		testWareBean.setExcelTestDataCurrentRow(2);
		excelUtil = ExcelUtil.getInstance(testWareBean);
	}

	@Test
	public void readsTheValueOfTheCurrentOrGivenRow() throws Exception {
		assertEquals(excelUtil.getValueByColumnName("City"), "Berlin");
		assertEquals(excelUtil.getValueByColumnName("City", 3), "Tokyo");
		assertEquals(excelUtil.getValueByColumnName("Office", "Master"), "B1");
		assertEquals(excelUtil.getValueByColumnName("Office", 4, "Master"), "T1");
		// The overload that names the workbook takes the sheet before the column and still reads
		// the current row 2, so it gives the same "B1" as the call two lines up.
		assertEquals(excelUtil.getValueByColumnName(workbook, "Master", "Office"), "B1");
		assertEquals(excelUtil.getTestDataInRowBySheet("Data", 3).get("Name"), "Ben");
	}

	@Test
	public void looksUpMasterDataByOneKeyAndByTwo() {
		assertEquals(excelUtil.getMasterData(workbook, "Master", "Country", "Japan", "Office"), "T1");
		// Both keys must match in the same row: "Germany" with "Munich" picks "M1".
		assertEquals(excelUtil.getMasterData(workbook, "Master", "Country", "Germany", "City", "Munich", "Office"), "M1");
	}

	@Test
	public void aMasterDataLookUpThatFindsNothingAnswersNull() {
		// Each case gives null rather than throwing. The cases are a key value not present, a key
		// column not present, a result column not present, and two key values that each exist but
		// never in one row.
		assertNull(excelUtil.getMasterData(workbook, "Master", "Country", "Peru", "Office"));
		assertNull(excelUtil.getMasterData(workbook, "Master", "Region", "Germany", "Office"));
		assertNull(excelUtil.getMasterData(workbook, "Master", "Country", "Japan", "Phone"));
		assertNull(excelUtil.getMasterData(workbook, "Master", "Country", "Japan", "City", "Munich", "Office"));
	}

	@Test
	public void aMissingWorkbookIsReportedAsSuch() throws Exception {
		// With the workbook gone, both reads must fail with BusinessException.
		Files.delete(Path.of(workbook));
		expectThrows(BusinessException.class, () -> excelUtil.getValueByColumnName("City"));
		expectThrows(BusinessException.class, () -> excelUtil.getTestDataInRowBySheet("Data", 2));
	}

	@Test
	public void writesAValueBackOnlyWhereTheColumnAndSheetAre() throws Exception {
		// Row 1 for write is the row that current row 2 reads, as the read-back of "Z9" shows.
		assertTrue(excelUtil.write("Z9", "Code", 1, "Data", workbook));
		assertEquals(excelUtil.getValueByColumnName("Code"), "Z9");

		// A snapshot of the file after the successful write, compared after the failing writes.
		byte[] written = Files.readAllBytes(Path.of(workbook));
		// An unknown column, an unknown sheet and row 40, past the data, each return false. The
		// bytes staying equal shows that none of them saved anything.
		assertFalse(excelUtil.write("Z9", "Phone", 1, "Data", workbook));
		assertFalse(excelUtil.write("Z9", "Code", 1, "Orders", workbook));
		assertFalse(excelUtil.write("Z9", "Code", 40, "Data", workbook));
		assertEquals(Files.readAllBytes(Path.of(workbook)), written);
	}
}
