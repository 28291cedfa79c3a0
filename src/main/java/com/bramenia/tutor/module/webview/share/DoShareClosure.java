package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.DoShareBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class DoShareClosure extends AroundClosure {
    public DoShareClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Helper, bean and join point, in that order. Any other order throws ClassCastException
        // before the body runs.
        ShareBeanHelper.doShareAroundBody((ShareBeanHelper) state[0], (DoShareBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
