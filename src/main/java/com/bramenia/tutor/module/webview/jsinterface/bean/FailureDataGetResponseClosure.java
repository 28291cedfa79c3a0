/*
 * Lets around advice proceed into FailureData's getResponse body, with the captured instance and
 * join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FailureDataGetResponseClosure extends AroundClosure {
    public FailureDataGetResponseClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // The run argument is unused; the state captured at construction supplies both values.
        Object[] state1 = this.state;
        return RequestBean.FailureData.getResponse_aroundBody0((RequestBean.FailureData) state1[0], (JoinPoint) state1[1]);
    }
}
