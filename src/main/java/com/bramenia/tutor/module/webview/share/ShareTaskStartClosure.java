package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target and join point. */
public class ShareTaskStartClosure extends AroundClosure {
    public ShareTaskStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target is ShareCallback. The body is void, so proceed yields null.
        ShareCallback.taskStartAroundBody((ShareCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
