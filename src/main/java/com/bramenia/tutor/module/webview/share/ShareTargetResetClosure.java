package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target and join point. */
public class ShareTargetResetClosure extends AroundClosure {
    public ShareTargetResetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // This has the same two-slot layout as the other param accessors. The body's value is
        // returned.
        return ShareBeanHelper.ShareAsImageParam.resetAroundBody((ShareBeanHelper.ShareAsImageParam) state[0], (JoinPoint) state[1]);
    }
}
