package com.automation.framework.exception;

/**
 * The checked base of the framework's exceptions: the message is the
 * exception's message, the original exception is its cause, and the message
 * bundle and key are kept.
 */
public class GenericException extends Exception
{
	private static final long serialVersionUID = 4172064962523071837L;

	private String errorMessageBundle;
	private String errorMessageKey;

	/**
	 * No message and no cause; bundle and key stay null.
	 */
	public GenericException()
	{
	}

	/**
	 * Only the message is set; getErrorMessageBundle and getErrorMessageKey return null.
	 */
	public GenericException(String errorMessage)
	{
		super(errorMessage);
	}

	public GenericException(String errorMessageBundle, String errorMessageKey, String errorMessage)
	{
		super(errorMessage);
		this.errorMessageBundle = errorMessageBundle;
		this.errorMessageKey = errorMessageKey;
	}

	public GenericException(String errorMessageBundle, String errorMessageKey, String errorMessage, Throwable originalException)
	{
		// The original exception becomes the cause, so its stack trace prints under this one.
		super(errorMessage, originalException);
		this.errorMessageBundle = errorMessageBundle;
		this.errorMessageKey = errorMessageKey;
	}

	public String getErrorMessageBundle()
	{
		return errorMessageBundle;
	}

	public String getErrorMessageKey()
	{
		return errorMessageKey;
	}
}
