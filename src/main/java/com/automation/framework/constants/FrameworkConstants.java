/*
 * Two string constants holding upper-case yes and no flags.
 */
package com.automation.framework.constants;

public class FrameworkConstants
{
  public static final String YES = "YES";
  public static final String NO = "NO";
}
