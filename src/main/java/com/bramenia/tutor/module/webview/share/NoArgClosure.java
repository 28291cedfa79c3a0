package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target and join point. */
public class NoArgClosure extends AroundClosure {
    public NoArgClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The body takes no arguments, so the join point moves up to slot 1 instead of slot 2.
        SaveImageDownloadCallback.noArgAroundBody((SaveImageDownloadCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
