/*
 * Holds one three-element string array: an XPath with two '%s' placeholders, a label, and an empty
 * string.
 */
package com.automation.framework.objectrepository;

public class GlobalObjectRepository
{
	public static final String[] WLS_SUGGESTION_BOX_VALUE = {
		"//div[@class='suggestPopupMiddleCenterInner suggestPopupContent'] //tr[td//text()[starts-with(., '%s')]]/td | //td[1]/div[@class='gwt-Label' and .='%s']",
		"Suggestion Box Value", ""
	};
}
