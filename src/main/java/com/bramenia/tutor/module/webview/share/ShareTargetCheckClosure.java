package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ShareTargetCheckClosure extends AroundClosure {
    public ShareTargetCheckClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is passed uncast. The boolean result is boxed with Conversions.booleanObject so
        // run can return it.
        return Conversions.booleanObject(ShareBeanHelper.ShareAsImageParam.checkAroundBody((ShareBeanHelper.ShareAsImageParam) state[0], state[1], (JoinPoint) state[2]));
    }
}
