/*
 * Reads and writes cells of .xls workbooks through Apache POI, finding columns by the header text
 * in each sheet's first row. The column-name readers take any missing file, sheet or row from the
 * shared TestWareBean, reopen the workbook on every call and return the cell as text, or an empty
 * string when the column, row or cell is absent. Row-map and master-data lookups scan whole rows
 * the same way. write changes one existing cell and saves the whole workbook back through
 * writeHssfWorkbook.
 */
package com.automation.framework.util;

import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelUtil {

    private BaseLogger logger = MessageLogger.getLogger();
    /**
     * Shared instance, tied to the one TestWareBean it was built with.
     */
    private static ExcelUtil instance;
    private TestWareBean testWareBean;
    private UtilityFunctions utilityFunctions;

    /**
     * Reuses the cached instance only when it was built for this exact bean object, compared by
     * reference rather than equals; any other bean replaces the shared instance for all later
     * callers, while earlier holders keep the old one.
     */
    public static ExcelUtil getInstance(TestWareBean testWareBean) {
        return instance == null || instance.testWareBean != testWareBean ? (instance = new ExcelUtil(testWareBean)) : instance;
    }

    private ExcelUtil(TestWareBean testWareBean) {
        this.testWareBean = testWareBean;
        this.utilityFunctions = UtilityFunctions.getInstance();
    }

    /**
     * Takes row, sheet and file from the bean: the current test-data row, the test-data sheet and
     * the result-path workbook.
     */
    public String getValueByColumnName(String columnName) throws BusinessException {
        int rowNum = testWareBean.getExcelTestDataCurrentRow();
        return getValueByColumnName(columnName, rowNum);
    }

    public String getValueByColumnName(String columnName, String sheetName) throws BusinessException {
        int rowNum = testWareBean.getExcelTestDataCurrentRow();
        return getValueByColumnName(columnName, rowNum, sheetName);
    }

    public String getValueByColumnName(String columnName, int rowNum) throws BusinessException {
        String sheetName = testWareBean.getSheetTestDataName();
        return getValueByColumnName(columnName, rowNum, sheetName);
    }

    /**
     * The file is always the bean's result-path workbook; the caller supplies only row and sheet.
     */
    public String getValueByColumnName(String columnName, int rowNum, String sheetName) throws BusinessException {
        String excelFile = testWareBean.getExcelTestDataInResultPath();
        return getValueByColumnName(excelFile, sheetName, columnName, rowNum);
    }

    /**
     * Core read: each step must succeed in turn. An unknown header, a row past the last one, or a
     * blank row or cell leaves the result as the empty string instead of throwing; only an
     * unreadable file throws.
     */
    private String getValueByColumnName(String excelFile, String sheetName, String columnName, int rowNum) throws BusinessException {

        // Turns the 1-based row number into POI's 0-based index: row 3 reads index 2, and both 0
        // and 1 read index 0, the header row.
        rowNum = rowNum != 0 ? (rowNum - 1) : 0;

        String data = "";
        HSSFWorkbook hssfWorkbook = getReadHssfWorkbook(excelFile);
        HSSFSheet sheet = hssfWorkbook.getSheet(sheetName);
        HSSFRow currentRow = null;
        HSSFCell currentCell = null;
        // -1 means no header cell in row 0 matched.
        int currentColumnIndex = this.getColumnIndex(hssfWorkbook, sheet, columnName);
        if (currentColumnIndex > -1) {
            // getLastRowNum is the last 0-based index, so equality is still in range.
            if (rowNum <= sheet.getLastRowNum()) {

                currentRow = sheet.getRow(rowNum);
                if (currentRow != null) {
                    currentCell = currentRow.getCell(currentColumnIndex);
                    if (currentCell != null) {
                        // Forcing string type lets numeric cells be read as text; the change is
                        // made only to the in-memory copy, which this method never writes back.
                        currentCell.setCellType(Cell.CELL_TYPE_STRING);
                        data = currentCell.getStringCellValue();
                    }
                }
            }
        }
        return data;
    }

    /**
     * Same lookup as the private overload, but the caller gives file and sheet and the row comes
     * from the bean; the two bodies have to be changed together to stay consistent.
     */
    public String getValueByColumnName(String excelFile, String sheetName, String columnName)
            throws BusinessException {

        int rowNum = testWareBean.getExcelTestDataCurrentRow();
        rowNum = rowNum != 0 ? (rowNum - 1) : 0;

        String data = "";
        HSSFWorkbook hssfWorkbook = getReadHssfWorkbook(excelFile);
        HSSFSheet sheet = hssfWorkbook.getSheet(sheetName);
        HSSFRow currentRow = null;
        HSSFCell currentCell = null;
        int currentColumnIndex = this.getColumnIndex(hssfWorkbook, sheet, columnName);
        if (currentColumnIndex > -1) {
            if (rowNum <= sheet.getLastRowNum()) {

                currentRow = sheet.getRow(rowNum);
                if (currentRow != null) {
                    currentCell = currentRow.getCell(currentColumnIndex);
                    if (currentCell != null) {
                        currentCell.setCellType(Cell.CELL_TYPE_STRING);
                        data = currentCell.getStringCellValue();
                    }
                }
            }
        }
        return data;
    }

    /**
     * Any open or parse failure yields null rather than an exception; callers that need a workbook
     * go through getReadHssfWorkbook, or check for null as write does.
     */
    public HSSFWorkbook getHssfWorkbook(String excelFile) throws BusinessException {
        File file = new File(excelFile);
        return getHssfWorkbook(file);
    }

    /**
     * the workbook of a file that is read from: a file that cannot be read is a BusinessException
     */
    private HSSFWorkbook getReadHssfWorkbook(String excelFile) throws BusinessException {
        HSSFWorkbook hssfWorkbook = getHssfWorkbook(excelFile);
        if (hssfWorkbook == null) {
            throw new BusinessException("Excel file '" + excelFile + "' cannot be read");
        }
        return hssfWorkbook;
    }

    /**
     * The stream is closed in finally whether or not parsing succeeded.
     */
    private HSSFWorkbook getHssfWorkbook(File file) throws BusinessException {

        HSSFWorkbook hssfWorkbook = null;
        FileInputStream fileInputStream = null;
        try {
            // creates workbook instance from the excel file by using inputstream
            fileInputStream = new FileInputStream(file);
            // WorkbookFactory detects the file format, so an .xlsx file yields a non-HSSF workbook
            // and the cast throws ClassCastException, which the catch below turns into a null
            // result like any other failure.
            hssfWorkbook = (HSSFWorkbook) WorkbookFactory.create(fileInputStream);
        } catch (Exception exception) {
            // Every failure kind is logged here with the same message, at debug level only.
            this.logger.debug("Excel file '" + file.getName() + "' does not exist. (" + exception.getMessage() + ")");
        } finally {
            this.utilityFunctions.close(fileInputStream);
        }
        return hssfWorkbook;
    }

    /**
     * Loads the workbook from the classpath instead of the file system; unlike the File overload,
     * any exception while reading is rethrown as BusinessException.
     */
    public HSSFWorkbook getHssfWorkbook(ClassLoader classLoader, String excelFile) throws BusinessException {

        HSSFWorkbook hssfWorkbook = null;
        InputStream inputStream = null;
        this.logger.info("ExcelFile - " + excelFile);
        try {
            inputStream = classLoader.getResourceAsStream(excelFile);
            hssfWorkbook = new HSSFWorkbook(inputStream);
        } catch (Exception exception) {
            throw new BusinessException(this.getClass().getName(), "getHSSFWorkbook", exception.getMessage(),
                    exception);
        } finally {
            this.utilityFunctions.close(inputStream);
        }
        return hssfWorkbook;
    }

    /**
     * Scans header row 0 left to right and returns the first column whose trimmed text equals
     * columnName exactly and case-sensitively (columnName itself is not trimmed), or -1 when the
     * row is missing or nothing matches. Example: headers "Id", " User " with "User" gives 1.
     */
    private int getColumnIndex(HSSFWorkbook hssfWorkbook, HSSFSheet sheet, String columnName) throws BusinessException {
        int currentColumnIndex = -1;
        HSSFRow row = null;
        HSSFCell cell = null;
        String currentColName;
        int cols = 0;
        row = sheet.getRow(0);
        if (row != null) {
            cols = row.getLastCellNum();
            for (int i = 0; i < cols; i++) {
                cell = row.getCell(i);
                if (cell != null) {
                    // Numeric headers become their text form so they can be compared as strings.
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    currentColName = cell.getStringCellValue() != null ? cell.getStringCellValue() : "";
                    if (columnName.equals(currentColName.trim())) {
                        currentColumnIndex = i;
                        break;
                    }
                }
            }
        }
        return currentColumnIndex;
    }

    /**
     * Row and file come from the bean; only the sheet is chosen by the caller.
     */
    public Map<String, String> getTestDataInRowBySheet(String sheetName) throws BusinessException {
        int rowNum = testWareBean.getExcelTestDataCurrentRow();
        return getTestDataInRowBySheet(sheetName, rowNum);
    }

    public Map<String, String> getTestDataInRowBySheet(String sheetName, int rowNum) throws BusinessException {
        return getTestDataInRowBySheet(testWareBean.getExcelTestDataInResultPath(), sheetName, rowNum);
    }

    /**
     * Pairs each header in row 0 with the cell beneath it in the given 1-based row, trimming both.
     * An empty file or sheet name, a missing sheet, or a missing header or value row gives an
     * empty map instead of an exception.
     */
    private Map<String, String> getTestDataInRowBySheet(String excelFile, String sheetName, int currentRow)
            throws BusinessException {

        Map<String, String> dataMap = new HashMap<String, String>();

        if (excelFile == null || excelFile.isEmpty()) {
            this.logger.debug("getTestDataInRowBySheet(): excelFile is null");
            return dataMap;
        }

        if (sheetName == null || sheetName.isEmpty()) {
            this.logger.debug("getTestDataInRowBySheet(): sheetName is null");
            return dataMap;
        }

        HSSFWorkbook hssfWorkbook = getReadHssfWorkbook(excelFile);
        HSSFSheet hssfSheet = hssfWorkbook.getSheet(sheetName);

        if (hssfSheet == null) {
            this.logger.debug("getTestDataInRowBySheet(): hssfSheet is null");
            return dataMap;
        }

        // Get total row
        int totalRow = hssfSheet.getPhysicalNumberOfRows();
        // Compares against the count of rows actually present, not the last index: a sheet with
        // rows only at indices 0 and 9 counts 2, so row 10 is rejected here.
        if (totalRow < currentRow) {
            this.logger.debug("getTestDataInRowBySheet(): totalRow < rowNum");
            return dataMap;
        }
        HSSFRow hssfRowKey = hssfSheet.getRow(0);
        if (hssfRowKey == null) {
            this.logger.debug("getTestDataInRowBySheet(): hssfRowKey is null");
            return dataMap;
        }

        // Converts the 1-based row to POI's index; row 1 maps to the header row itself.
        HSSFRow hssfRowValue = hssfSheet.getRow(currentRow - 1);
        if (hssfRowValue == null) {
            this.logger.debug("getTestDataInRowBySheet(): hssfRowValue is null");
            return dataMap;
        }

        int totalColumnKey = hssfRowKey.getLastCellNum();
        int totalColumnValue = hssfRowValue.getLastCellNum();
        // A length mismatch is only logged. The loop below follows the header row's length, so
        // value cells to the right of the last header are ignored.
        if (totalColumnKey != totalColumnValue) {
            this.logger.debug(String.format(
                    "getTestDataInRowBySheet(): totalColumnKey(%s) != totalColumnValue(%s)", totalColumnKey,
                    totalColumnValue));
        }

        String key, value;
        HSSFCell hssfCellKey, hssfCellValue;
        for (int i = 0; i < totalColumnKey; i++) {
            hssfCellKey = hssfRowKey.getCell(i);
            hssfCellValue = hssfRowValue.getCell(i);

            // A column whose header or value cell is blank is left out of the map entirely rather
            // than mapped to "".
            if (hssfCellKey == null || hssfCellValue == null) {
                continue;
            }

            hssfCellKey.setCellType(Cell.CELL_TYPE_STRING);
            hssfCellValue.setCellType(Cell.CELL_TYPE_STRING);

            key = hssfCellKey.getStringCellValue() != null ? hssfCellKey.getStringCellValue() : "";
            value = hssfCellValue.getStringCellValue() != null ? hssfCellValue.getStringCellValue() : "";

            key = this.utilityFunctions.trim(key);
            value = this.utilityFunctions.trim(value);

            // A header repeated in the row makes the later column overwrite the earlier one in the
            // map.
            dataMap.put(key, value);
        }

        return dataMap;
    }

    public boolean writeHssfWorkbook(String excelFile, HSSFWorkbook hssfWorkbook) throws BusinessException {
        return writeHssfWorkbook(new File(excelFile), hssfWorkbook);
    }

    /**
     * Either returns true or throws: a failure to open or write the file becomes a
     * BusinessException, and the stream is closed in finally either way. FileOutputStream
     * truncates the existing file before the workbook is written.
     */
    public boolean writeHssfWorkbook(File file, HSSFWorkbook hssfWorkbook) throws BusinessException {

        boolean isSuccess = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            hssfWorkbook.write(fileOutputStream);
            isSuccess = true;
        } catch (Exception exception) {
            this.logger.debug("Cannot write file: " + file.getName());
            throw new BusinessException(this.getClass().getName(), "writeHssfWorkbook", exception.getMessage(),
                    exception);
        } finally {
            this.utilityFunctions.close(fileOutputStream);
        }

        return isSuccess;
    }

    /**
     * Sets one existing cell to data and saves the whole workbook back to excelFile. Unlike the
     * readers, rowNumber goes to getRow unchanged, so it is a 0-based index where 1 is the first
     * row under the header. A missing workbook, sheet, header, row or cell returns false without
     * writing; rows and cells are never created.
     */
    public boolean write(String data, String columnName, int rowNumber, String sheetName, String excelFile)
            throws BusinessException {
        boolean isSuccess = false;

        HSSFWorkbook hssfWorkbook = this.getHssfWorkbook(excelFile);
        if (hssfWorkbook == null) {
            this.logger.debug("hssfWorkbook == null");
            return isSuccess;
        }

        HSSFSheet hssfSheet = hssfWorkbook.getSheet(sheetName);
        if (hssfSheet == null) {
            this.logger.debug("hssfSheet == null");
            return isSuccess;
        }

        int intColumnCount = this.getColumnIndex(hssfWorkbook, hssfSheet, columnName);
        if (intColumnCount < 0) {
            this.logger.debug("intColumnCount < 0");
            return isSuccess;
        }

        HSSFRow hssfRow = hssfSheet.getRow(rowNumber);
        if (hssfRow == null) {
            this.logger.debug("hssfRow == null");
            return isSuccess;
        }
        HSSFCell hssfCell = hssfRow.getCell(intColumnCount);
        if (hssfCell == null) {
            this.logger.debug("hssfCell == null");
            return isSuccess;
        }

        // The string value replaces whatever type the cell held before.
        hssfCell.setCellValue(data);

        isSuccess = writeHssfWorkbook(excelFile, hssfWorkbook);

        return isSuccess;
    }

    /**
     * Finds the first data row whose strKeyName cell equals strKeyValue, ignoring case, and
     * returns that row's strFetchKey cell as text. Returns null when the file cannot be opened, a
     * header is missing, no row matches or the fetch cell is blank. Header text from the sheet is
     * compared untrimmed against the trimmed caller names, the reverse of getColumnIndex.
     */
    public String getMasterData(String excelfilepath, String sheetname, String strKeyName, String strKeyValue,
                                String strFetchKey) {
        String strFetchkeyValue = null;
        try {
            int rownum = -1, colkeyindex = -1, colFetchkeyindex = -1;
            HSSFWorkbook wb1 = new HSSFWorkbook(new FileInputStream(excelfilepath));
            HSSFSheet sheet1 = wb1.getSheet(sheetname);
            HSSFRow row = null, row1 = null;
            HSSFCell cell = null;
            int cols = 0;
            String currentColName;
            row = sheet1.getRow(0);
            if (row != null) {
                cols = row.getLastCellNum();
                for (int i = 0; i < cols; i++) {
                    cell = row.getCell(i);
                    if (cell != null) {
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                        currentColName = cell.getStringCellValue() != null ? cell.getStringCellValue() : "";
                        if (currentColName.equals(strKeyName.trim())) {
                            colkeyindex = i;
                            break;
                        }
                    }
                }
                colFetchkeyindex = -1;
                for (int i = 0; i < cols; i++) {
                    cell = row.getCell(i);
                    if (cell != null) {
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                        currentColName = cell.getStringCellValue() != null ? cell.getStringCellValue() : "";
                        if (currentColName.equals(strFetchKey.trim())) {
                            colFetchkeyindex = i;
                            break;
                        }
                    }
                }
            }
            HSSFRow currentRow;
            HSSFCell currentCell;
            // Data rows start at index 1, after the header.
            rownum = 1;
            if (colkeyindex > -1) {
                // When no row matches, the loop ends with rownum at getLastRowNum()+1, and the
                // range check below treats that as "not found".
                for (rownum = 1; rownum <= sheet1.getLastRowNum(); rownum++) {
                    currentRow = sheet1.getRow(rownum);
                    if (currentRow != null) {
                        currentCell = currentRow.getCell(colkeyindex);
                        if (currentCell != null) {
                            currentCell.setCellType(Cell.CELL_TYPE_STRING);
                            if (strKeyValue.equalsIgnoreCase(currentCell.getStringCellValue())) {
                                break;
                            }
                        }
                    }
                }

            }
            // Example: with last index 4 and no match, rownum is 5, the check fails and null is
            // returned.
            if (colkeyindex > -1 && colFetchkeyindex > -1 && rownum <= sheet1.getLastRowNum()) {
                row1 = sheet1.getRow(rownum);
                cell = row1.getCell(colFetchkeyindex);
                if (cell != null) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    strFetchkeyValue = cell.getStringCellValue();
                } else {
                    strFetchkeyValue = null;
                }
            }
        } catch (FileNotFoundException e) {
            // Only file and I/O errors are caught; they are printed to standard output rather than
            // the logger, and null is returned.
            System.out.println("SCRIPT ERROR: function - 'FetchMasterData'. (" + e.getMessage() + ")");
        } catch (IOException e) {
            System.out.println("SCRIPT ERROR: function - 'FetchMasterData'. (" + e.getMessage() + ")");
        }

        return strFetchkeyValue;
    }

    /**
     * Same lookup with two key columns that must both match, ignoring case, in the same row. The
     * header scans here do not stop at the first hit, so a name that appears twice resolves to its
     * rightmost column.
     */
    public String getMasterData(String excelfilepath, String sheetname, String strKeyName1, String strKeyValue1,
                                String strKeyName2, String strKeyValue2, String strFetchKey) {
        int rownum;
        int colkeyindex1 = -1;
        int colkeyindex2 = -1;
        String strFetchkeyValue = null;
        int colFetchkeyindex = -1;


        try {
            HSSFWorkbook wb1 = new HSSFWorkbook(new FileInputStream(excelfilepath));
            HSSFSheet sheet1 = wb1.getSheet(sheetname);
            HSSFRow row = null, row1 = null;
            HSSFCell cell = null;
            int cols = 0;
            String currentColName;
            row = sheet1.getRow(0);
            if (row != null) {
                cols = row.getLastCellNum();
                for (int i = 0; i < cols; i++) {
                    cell = row.getCell(i);
                    if (cell != null) {
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                        currentColName = cell.getStringCellValue() != null ? cell.getStringCellValue() : "";
                        if (currentColName.equals(strKeyName1.trim())) {
                            colkeyindex1 = i;
                        }
                        if (currentColName.equals(strKeyName2.trim())) {
                            colkeyindex2 = i;
                        }
                    }
                }
                colFetchkeyindex = -1;
                for (int i = 0; i < cols; i++) {
                    cell = row.getCell(i);
                    if (cell != null) {
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                        currentColName = cell.getStringCellValue() != null ? cell.getStringCellValue() : "";
                        if (currentColName.equals(strFetchKey.trim())) {
                            colFetchkeyindex = i;
                        }
                    }
                }
            }
            HSSFRow currentRow;
            HSSFCell currentCell1, currentCell2;
            rownum = 1;
            if (colkeyindex1 > -1 && colkeyindex2 > -1) {
                for (rownum = 1; rownum <= sheet1.getLastRowNum(); rownum++) {
                    currentRow = sheet1.getRow(rownum);
                    if (currentRow != null) {
                        currentCell1 = currentRow.getCell(colkeyindex1);
                        currentCell2 = currentRow.getCell(colkeyindex2);
                        if (currentCell1 != null && currentCell2 != null) {
                            currentCell1.setCellType(Cell.CELL_TYPE_STRING);
                            currentCell2.setCellType(Cell.CELL_TYPE_STRING);
                            if (strKeyValue1.equalsIgnoreCase(currentCell1.getStringCellValue()) && strKeyValue2.equalsIgnoreCase(currentCell2.getStringCellValue())) {
                                break;
                            }
                        }
                    }
                }

            }
            // rownum past the last index means no row matched both keys.
            if (colkeyindex1 > -1 && colkeyindex2 > -1 && colFetchkeyindex > -1 && rownum <= sheet1.getLastRowNum()) {
                row1 = sheet1.getRow(rownum);
                cell = row1.getCell(colFetchkeyindex);
                if (cell != null) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    strFetchkeyValue = cell.getStringCellValue();
                } else {
                    strFetchkeyValue = null;
                }
            }

        } catch (FileNotFoundException e) {
            // Errors go to the logger at info level here, unlike the one-key overload.
            logger.info("SCRIPT ERROR: function - 'FetchMasterData'. (" + e.getMessage() + ")");
        } catch (IOException e) {
            logger.info("SCRIPT ERROR: function - 'FetchMasterData'. (" + e.getMessage() + ")");
        }
        return strFetchkeyValue;
    }
}
