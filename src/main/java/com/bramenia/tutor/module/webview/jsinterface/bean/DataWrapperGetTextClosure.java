/*
 * Lets around advice proceed into DataWrapper's getText body and returns whatever that body
 * yields.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataWrapperGetTextClosure extends AroundClosure {
    public DataWrapperGetTextClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Slot 0 must hold the DataWrapper and slot 1 the JoinPoint, or the casts throw
        // ClassCastException.
        Object[] state1 = this.state;
        return RequestBean.DataWrapper.getText_aroundBody0((RequestBean.DataWrapper) state1[0], (JoinPoint) state1[1]);
    }
}
