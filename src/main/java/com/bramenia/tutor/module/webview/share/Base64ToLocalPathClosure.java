package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.Base64ToLocalPathBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class Base64ToLocalPathClosure extends AroundClosure {
    public Base64ToLocalPathClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target is Base64Aspect, not a share helper. Proceed always yields null.
        Base64Aspect.base64ToLocalPathAroundBody((Base64Aspect) state[0], (Base64ToLocalPathBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
