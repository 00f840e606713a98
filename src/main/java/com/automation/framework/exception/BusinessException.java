/*
 * A GenericException subtype with no state beyond its serial id; each constructor that takes
 * arguments passes them unchanged to the matching parent constructor.
 */
package com.automation.framework.exception;

import java.io.Serializable;

public class BusinessException extends GenericException
	implements Serializable
{
	/**
	 * A fixed serial id keeps serialized instances compatible across rebuilds; change it only when
	 * the serialized form must break.
	 */
	private static final long serialVersionUID = -327508803731508503L;

	public BusinessException()
	{
	}

	public BusinessException(String errorMessage)
	{
		super(errorMessage);
	}

	/**
	 * The cause is forwarded to the parent alongside the bundle name, message key and message
	 * text.
	 */
	public BusinessException(String errorMessageBundle, String errorMessageKey, String errorMessage, Throwable OriginalException)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage, OriginalException);
	}

	public BusinessException(String errorMessageBundle, String errorMessageKey, String errorMessage)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage);
	}

}
