package com.automation.framework.exception;

/**
 * The unchecked base of the framework's exceptions: the message is the
 * exception's message, the original exception is its cause, and the message
 * bundle and key are kept.
 */
public class RuntimeGenericException extends RuntimeException
{
	private static final long serialVersionUID = -6529174863925418712L;

	private String errorMessageBundle;
	private String errorMessageKey;

	/**
	 * No message and no cause; bundle and key stay null.
	 */
	public RuntimeGenericException()
	{
	}

	/**
	 * Only the message is set; getErrorMessageBundle and getErrorMessageKey return null.
	 */
	public RuntimeGenericException(String errorMessage)
	{
		super(errorMessage);
	}

	public RuntimeGenericException(String errorMessageBundle, String errorMessageKey, String errorMessage)
	{
		super(errorMessage);
		this.errorMessageBundle = errorMessageBundle;
		this.errorMessageKey = errorMessageKey;
	}

	public RuntimeGenericException(String errorMessageBundle, String errorMessageKey, String errorMessage, Throwable originalException)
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
