package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target and join point. */
public class ShareTaskStopClosure extends AroundClosure {
    public ShareTaskStopClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Two slots, callback then join point. Always returns null.
        ShareCallback.taskStopAroundBody((ShareCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
