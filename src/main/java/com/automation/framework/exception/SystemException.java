/*
 * A GenericException subtype adding only a serial id; constructors with arguments pass message,
 * bundle, key and cause straight to the parent unchanged.
 */
package com.automation.framework.exception;

import java.io.Serializable;

public class SystemException extends GenericException
	implements Serializable
{
	/**
	 * A fixed serial id keeps serialized instances compatible across recompiles; change it only to
	 * deliberately break that compatibility.
	 */
	private static final long serialVersionUID = -1775769061831453068L;

	public SystemException()
	{
	}

	public SystemException(String errorMessage)
	{
		super(errorMessage);
	}

	public SystemException(String errorMessageBundle, String errorMessageKey, String errorMessage)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage);
	}

	/**
	 * The only overload that carries a cause, which it forwards to the parent along with the other
	 * three values.
	 */
	public SystemException(String errorMessageBundle, String errorMessageKey, String errorMessage, Throwable originalException)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage, originalException);
	}

}
