package com.automation.framework.beans;

/**
 * Names an applib method to invoke: the applib class, the method name and the
 * parameters to pass.
 */
public class ApplibBean {
	private Class<?> applibClass;
	private String methodName;
	private Object[] params;

	public ApplibBean(Class<?> applibClass, String methodName, Object... params) {
		this.applibClass = applibClass;
		this.methodName = methodName;
		// Stored as passed, without a copy; calling with no params gives an empty array, not null.
		this.params = params;
	}

	public Class<?> getApplibClass() {
		return applibClass;
	}

	public String getMethodName() {
		return methodName;
	}

	public Object[] getParams() {
		return params;
	}
}
