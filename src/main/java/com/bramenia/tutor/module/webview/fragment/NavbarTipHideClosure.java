/*
 * Forwards a captured call to WebViewInterfaceAspect.setLeftBtn, using the receiver,
 * NavbarTipInfoBean and join point read from state slots zero to two.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavbarTipHideClosure extends AroundClosure {
    public NavbarTipHideClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter is not used. Exceptions from the target propagate because run
        // declares Throwable; otherwise null is returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.setLeftBtn((WebViewInterfaceAspect) state[0], (NavbarTipInfoBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
