/*
 * Bridges the aspect back to TimeoutTask: on proceed, run calls
 * TimeoutTask.stopLoadingAndReportTimeout with the bound task and JoinPoint and returns the Unit
 * it yields.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeoutActionClosure extends AroundClosure {
    public TimeoutActionClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TimeoutTask.stopLoadingAndReportTimeout((TimeoutTask) state[0], (JoinPoint) state[1]);
    }
}
