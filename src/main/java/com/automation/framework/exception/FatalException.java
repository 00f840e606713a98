/*
 * A GenericException subtype with only a serial id of its own; constructors with arguments forward
 * message, bundle, key and cause directly to the parent.
 */
package com.automation.framework.exception;

import java.io.Serializable;

public class FatalException extends GenericException
	implements Serializable
{
	/**
	 * A fixed serial id keeps serialized instances compatible between builds; changing it makes
	 * older serialized data unreadable.
	 */
	private static final long serialVersionUID = -2285281643928550267L;

	public FatalException()
	{
	}

	public FatalException(String errorMessage)
	{
		super(errorMessage);
	}

	public FatalException(String errorMessageBundle, String errorMessageKey, String errorMessage)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage);
	}

	/**
	 * This overload additionally passes the originating throwable to the parent, keeping the
	 * underlying failure attached.
	 */
	public FatalException(String errorMessageBundle, String errorMessageKey, String errorMessage, Throwable originalException)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage, originalException);
	}

}
