package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class SharePlatformClosure extends AroundClosure {
    public SharePlatformClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The platform type comes from the infra share model. It is not the webview bean class
        // with the same simple name.
        return ShareBeanHelper.sharePlatformAroundBody((ShareBeanHelper) state[0], (SharePlatform) state[1], (JoinPoint) state[2]);
    }
}
