package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target and join point. */
public class ShareTargetHideClosure extends AroundClosure {
    public ShareTargetHideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result comes back unboxed by the body's own return type. No conversion is applied
        // here.
        return ShareBeanHelper.ShareAsImageParam.hideAroundBody((ShareBeanHelper.ShareAsImageParam) state[0], (JoinPoint) state[1]);
    }
}
