/*
 * A GenericException subtype whose sole member of its own is the serial id; each constructor
 * taking arguments passes them through unchanged to the parent.
 */
package com.automation.framework.exception;

import java.io.Serializable;

public class ValidationException extends GenericException
	implements Serializable
{
	/**
	 * A fixed serial id keeps serialized instances readable across rebuilds; changing it breaks
	 * compatibility with previously serialized data.
	 */
	private static final long serialVersionUID = -836035079284183055L;

	public ValidationException()
	{
	}

	public ValidationException(String errorMessage)
	{
		super(errorMessage);
	}

	public ValidationException(String errorMessageBundle, String errorMessageKey, String errorMessage)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage);
	}

	/**
	 * Adds the originating throwable to the values forwarded to the parent, so the underlying
	 * error is preserved.
	 */
	public ValidationException(String errorMessageBundle, String errorMessageKey, String errorMessage, Throwable originalException)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage, originalException);
	}

}
