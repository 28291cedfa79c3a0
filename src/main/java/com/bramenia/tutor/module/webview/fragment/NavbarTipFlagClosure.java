/*
 * Forwards a captured call to WebViewInterfaceAspect.setLeftRightButton, unpacking the receiver, a
 * NavbarTipInfoBean, a boolean flag and the join point from four state slots.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NavbarTipFlagClosure extends AroundClosure {
    public NavbarTipFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanValue unboxes state[2] into the flag parameter; the args parameter is
        // not read, and the result is always null.
        WebViewInterfaceAspect.setLeftRightButton((WebViewInterfaceAspect) state[0], (NavbarTipInfoBean) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
