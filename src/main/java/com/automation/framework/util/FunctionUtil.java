/*
 * Creates an applib object from the class an ApplibBean names and calls one of its public methods
 * by name through reflection. invokeMethod builds the object through invokeClass, using a public
 * constructor that takes (TestWareBean, Test) and passing the Test step instance for the bean. It
 * then resolves the method from the runtime classes of the bean's parameters, invokes it, and
 * returns the object so the caller can read its state after the step. Failures in either stage
 * surface as BusinessException.
 */
package com.automation.framework.util;

import com.automation.framework.applib.FunctionsApplib;
import com.automation.framework.beans.ApplibBean;
import com.automation.framework.beans.TestWareBean;
import com.automation.framework.exception.BusinessException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class FunctionUtil {
    private BaseLogger logger = MessageLogger.getLogger();
    private static FunctionUtil instance;

    /**
     * The private constructor stores itself in instance, so the first call creates the shared
     * object and later calls return it.
     */
    public static FunctionUtil getInstance() throws BusinessException {
        return instance == null ? new FunctionUtil() : instance;
    }

    private FunctionUtil() throws BusinessException {
        instance = this;
    }

    public FunctionsApplib invokeMethod(ApplibBean applibBean, TestWareBean testWareBean)
            throws BusinessException {

        String className = "";
        String methodName = "";
        FunctionsApplib applib = null;

        // Fetch the functions set in Applibs for executing the current Excel Row test step.
        Class<?> clazz = applibBean.getApplibClass();
        Object object = this.invokeClass(clazz, testWareBean);

        if (object == null) {
            this.logger.debug("applibBean: null");
            return null;
        }

        // The object is returned as a FunctionsApplib, so the applib class has to be one.
        applib = (FunctionsApplib) object;
        className = applib.getClass().getName();
        methodName = applibBean.getMethodName();
        Method method = null;

        // Parameter types are the runtime classes of the arguments, so getMethod finds only
        // methods declared with exactly those types: an Integer argument does not match an int or
        // Number parameter. Null params means a method with no arguments.
        int paramSize = applibBean.getParams() == null ? 0 : applibBean.getParams().length;
        Class<?>[] paramClass = new Class<?>[paramSize];
        for (int i = 0; i < paramSize; i++) {
            paramClass[i] = applibBean.getParams()[i].getClass();
        }

        try {
            method = clazz.getMethod(methodName, paramClass);
            // An exception thrown inside the applib method itself arrives wrapped in
            // InvocationTargetException.
            method.invoke(object, applibBean.getParams());
            return applib;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new BusinessException(String.format(
                    "Cannot invoke method '%s' from Class '%s' by (%s)", applibBean.getMethodName(),
                    className, exception.getMessage()));
        }
    }

    /*
     * Description: Instantiate a class object using reflection
     */
    private Object invokeClass(Class<?> clazz, TestWareBean testWareBean) throws BusinessException {

        Object object = null;
        try {
            // The Test step is obtained for this bean and passed as the second constructor
            // argument.
            Test step = Test.getInstance(testWareBean);
            Constructor<?> constructor =
                    clazz.getConstructor(new Class[] {TestWareBean.class, Test.class});
            if (constructor == null) {
                this.logger.debug("constructor is null");
                return object;
            }
            object = constructor.newInstance(testWareBean, step);
        } catch (Exception exception) {
            String message =
                    "Failed, Cannot invoke Class Applib (" + exception.getMessage() + ")";
            this.logger.debug(message);
            throw new BusinessException(message);
        }
        return object;
    }
}
