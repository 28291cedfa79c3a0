package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.DoShareAsImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class DoShareAsImageClosure extends AroundClosure {
    public DoShareAsImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // This has the same layout as ShareAsImageClosure but casts slot 1 to DoShareAsImageBean.
        ShareBeanHelper.doShareAsImageAroundBody((ShareBeanHelper) state[0], (DoShareAsImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
