/*
 * Forwards a captured call to WebViewInterfaceAspect.setBarTitle, using the receiver,
 * NavbarTipInfoBean and join point taken from state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavbarTipClosure extends AroundClosure {
    public NavbarTipClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A wrong type in any slot raises ClassCastException at these casts; otherwise null is
        // always returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.setBarTitle((WebViewInterfaceAspect) state[0], (NavbarTipInfoBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
