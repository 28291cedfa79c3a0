/*
 * Lets around advice proceed into the companion's createFromImpl, forwarding a String and a byte
 * array along with the companion and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataWrapperInnerClosure extends AroundClosure {
    public DataWrapperInnerClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        // Needs four slots in order: companion, String, byte[], JoinPoint; run declares Throwable
        // so exceptions from the body can propagate.
        Object[] state1 = this.state;
        return RequestBean.DataWrapper.DataWrapperCompanion.createFromImpl((RequestBean.DataWrapper.DataWrapperCompanion) state1[0], (String) state1[1], (byte[]) state1[2], (JoinPoint) state1[3]);
    }
}
