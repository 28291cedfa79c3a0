/*
 * Lets around advice proceed into DataWrapper's setText body with the captured String argument.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataWrapperSetTextClosure extends AroundClosure {
    public DataWrapperSetTextClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Expects the wrapper, the String and the join point in slots 0 to 2; null is returned
        // since the body is void.
        Object[] state1 = this.state;
        RequestBean.DataWrapper.setText_aroundBody2((RequestBean.DataWrapper) state1[0], (String) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
