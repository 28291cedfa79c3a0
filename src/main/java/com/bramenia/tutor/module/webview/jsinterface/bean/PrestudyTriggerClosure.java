/*
 * Lets around advice proceed into PlayPrestudyVideoBean's getTrigger body and returns its value.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrestudyTriggerClosure extends AroundClosure {
    public PrestudyTriggerClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Both arguments come from the constructor array; run's parameter is not read.
        Object[] state1 = this.state;
        return PlayPrestudyVideoBean.getTrigger_aroundBody6((PlayPrestudyVideoBean) state1[0], (JoinPoint) state1[1]);
    }
}
