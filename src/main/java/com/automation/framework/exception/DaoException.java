/*
 * A RuntimeGenericException subtype that adds nothing but a serial id; every constructor with
 * arguments forwards them as given to the parent.
 */
package com.automation.framework.exception;

import java.io.Serializable;

public class DaoException extends RuntimeGenericException
	implements Serializable
{
	/**
	 * A fixed serial id lets serialized instances stay readable after recompiling; altering it
	 * breaks that compatibility.
	 */
	private static final long serialVersionUID = -3991750009735163669L;

	public DaoException()
	{
	}

	public DaoException(String errorMessage)
	{
		super(errorMessage);
	}

	/**
	 * The four-argument form also hands the causing throwable to the parent, so the underlying
	 * error travels with it.
	 */
	public DaoException(String errorMessageBundle, String errorMessageKey, String errorMessage, Throwable originalException)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage, originalException);
	}

	public DaoException(String errorMessageBundle, String errorMessageKey, String errorMessage)
	{
		super(errorMessageBundle, errorMessageKey, errorMessage);
	}

}
