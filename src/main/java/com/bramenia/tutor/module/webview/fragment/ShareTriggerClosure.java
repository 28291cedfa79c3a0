package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets the aspect proceed into invokeTrigger; slot 0 holds the task and slot 1 the join point.
 */
public class ShareTriggerClosure extends AroundClosure {
    public ShareTriggerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return ShareTriggerTask.invokeTrigger((ShareTriggerTask) state[0], (JoinPoint) state[1]);
    }
}
