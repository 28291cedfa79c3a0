package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.ShareAsImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ShareAsImageClosure extends AroundClosure {
    public ShareAsImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The body is void, so proceed returns null however the share as image body ends.
        ShareBeanHelper.shareAsImageAroundBody((ShareBeanHelper) state[0], (ShareAsImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
