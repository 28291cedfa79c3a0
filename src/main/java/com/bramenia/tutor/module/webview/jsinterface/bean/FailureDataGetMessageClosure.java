/*
 * Lets around advice proceed into FailureData's getMessage body and returns its result.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FailureDataGetMessageClosure extends AroundClosure {
    public FailureDataGetMessageClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Takes the instance from slot 0 and the join point from slot 1 of the constructor array,
        // ignoring run's own argument.
        Object[] state1 = this.state;
        return RequestBean.FailureData.getMessage_aroundBody4((RequestBean.FailureData) state1[0], (JoinPoint) state1[1]);
    }
}
