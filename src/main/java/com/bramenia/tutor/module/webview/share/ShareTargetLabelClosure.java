package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target and join point. */
public class ShareTargetLabelClosure extends AroundClosure {
    public ShareTargetLabelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the param and slot 1 the join point. The body's value is returned.
        return ShareBeanHelper.ShareAsImageParam.labelAroundBody((ShareBeanHelper.ShareAsImageParam) state[0], (JoinPoint) state[1]);
    }
}
