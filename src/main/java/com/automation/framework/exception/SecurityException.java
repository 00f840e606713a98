/*
 * A GenericException subtype that holds no state but its serial id; every constructor with
 * arguments defers entirely to the matching parent constructor.
 */
package com.automation.framework.exception;

import java.io.Serializable;

public class SecurityException extends GenericException
	implements Serializable
{
	/**
	 * A fixed serial id keeps serialized instances compatible across rebuilds; it should change
	 * only when compatibility is meant to break.
	 */
	private static final long serialVersionUID = 8648558209827671329L;

	public SecurityException()
	{
	}

	public SecurityException(String errorMessage)
	{
		super(errorMessage);
	}

	public SecurityException(String errorMessageBundle, String errorMessageKey, String errorMessage)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage);
	}

	/**
	 * Besides the bundle, key and message, this form forwards the original throwable to the parent
	 * as the cause.
	 */
	public SecurityException(String errorMessageBundle, String errorMessageKey, String errorMessage, Throwable originalException)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage, originalException);
	}

}
