package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ around closure: invokes the original body with the captured target and join point. */
public class ShareTargetCountClosure extends AroundClosure {
    public ShareTargetCountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body returns an int. Conversions.intObject boxes it because run must return Object.
        return Conversions.intObject(ShareBeanHelper.ShareAsImageParam.countAroundBody((ShareBeanHelper.ShareAsImageParam) state[0], (JoinPoint) state[1]));
    }
}
