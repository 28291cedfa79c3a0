/*
 * Forwards a captured login call to WebViewInterfaceAspect.enter, unpacking the receiver, the
 * LoginBean and the join point from the state array in that order.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.LoginBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginClosure2 extends AroundClosure {
    public LoginClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter is ignored, and the result is always null.
        Object[] state = this.state;
        WebViewInterfaceAspect.enter((WebViewInterfaceAspect) state[0], (LoginBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
