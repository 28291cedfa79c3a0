package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target and join point. */
public class ShareTargetFlagClosure extends AroundClosure {
    public ShareTargetFlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The param is the target and takes no arguments. The result is returned as is.
        return ShareBeanHelper.ShareAsImageParam.flagAroundBody((ShareBeanHelper.ShareAsImageParam) state[0], (JoinPoint) state[1]);
    }
}
