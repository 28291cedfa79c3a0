package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target and join point. */
public class ShareTargetNameClosure extends AroundClosure {
    public ShareTargetNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // This is an accessor-style body on the param itself. The param is slot 0 and the join
        // point is slot 1.
        return ShareBeanHelper.ShareAsImageParam.nameAroundBody((ShareBeanHelper.ShareAsImageParam) state[0], (JoinPoint) state[1]);
    }
}
