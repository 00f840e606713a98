/*
 * Declares an empty class with no fields or methods.
 */
package com.automation.framework.applib;

public class TestWareApplib {
}
