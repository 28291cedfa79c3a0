/*
 * Wraps the advised delayed task for the aspect: run reads the task and join point from the state
 * array, in that order, and hands them to runBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DelayedTaskClosure extends AroundClosure {

    public DelayedTaskClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonWebInterfaceBrowserFragment$DelayedTask.runBody((CommonWebInterfaceBrowserFragment$DelayedTask) state[0], (JoinPoint) state[1]);
        return null;
    }

}
