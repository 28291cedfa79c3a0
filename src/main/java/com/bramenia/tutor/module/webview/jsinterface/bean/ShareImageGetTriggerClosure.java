/*
 * Lets around advice proceed into ShareImageBean's getTrigger body and returns its result.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareImageGetTriggerClosure extends AroundClosure {
    public ShareImageGetTriggerClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Reads the constructor's state, not run's argument.
        Object[] state1 = this.state;
        return ShareImageBean.getTrigger_aroundBody0((ShareImageBean) state1[0], (JoinPoint) state1[1]);
    }
}
