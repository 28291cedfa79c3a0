package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ShareTargetClosure extends AroundClosure {
    public ShareTargetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 is the nested ShareAsImageParam type, not a bean class. The body's result is
        // discarded.
        ShareBeanHelper.shareTargetAroundBody((ShareBeanHelper) state[0], (ShareBeanHelper.ShareAsImageParam) state[1], (JoinPoint) state[2]);
        return null;
    }
}
