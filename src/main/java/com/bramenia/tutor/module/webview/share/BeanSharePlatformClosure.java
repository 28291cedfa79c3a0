package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class BeanSharePlatformClosure extends AroundClosure {
    public BeanSharePlatformClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The platform type is the webview bean class. It is not the infra model type used by
        // SharePlatformClosure.
        return ShareBeanHelper.beanSharePlatformAroundBody((ShareBeanHelper) state[0], (SharePlatform) state[1], (JoinPoint) state[2]);
    }
}
