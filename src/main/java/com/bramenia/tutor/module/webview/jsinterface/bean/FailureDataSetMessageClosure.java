/*
 * Lets around advice proceed into FailureData's setMessage body with the captured String.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FailureDataSetMessageClosure extends AroundClosure {
    public FailureDataSetMessageClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // The body is void, so null is returned; slot order is instance, String, join point.
        Object[] state1 = this.state;
        RequestBean.FailureData.setMessage_aroundBody6((RequestBean.FailureData) state1[0], (String) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
