package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ShareTargetRemoveClosure extends AroundClosure {
    public ShareTargetRemoveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // This has the same slot layout as ShareTargetClosure. Only the body it calls differs.
        ShareBeanHelper.shareTargetRemoveAroundBody((ShareBeanHelper) state[0], (ShareBeanHelper.ShareAsImageParam) state[1], (JoinPoint) state[2]);
        return null;
    }
}
