/*
 * An AspectJ around-closure whose run calls shareImage with the fragment, ShareImageBean and join
 * point captured in its state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareImageThrowingClosure extends AroundClosure {
    public ShareImageThrowingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Exceptions from shareImage escape to whoever proceeds through this closure. The call's
        // outcome is not returned.
        WebInterfaceBrowserFragmentBase.shareImage((WebInterfaceBrowserFragmentBase) state[0], (ShareImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
