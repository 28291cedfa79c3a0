/*
 * An AspectJ around-closure whose run passes its stored fragment, NavbarTipInfoBean and join point
 * to the static toasts method, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavbarTipInfoDisplayClosure extends AroundClosure {
    public NavbarTipInfoDisplayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] must be a NavbarTipInfoBean or null, and state[2] the JoinPoint.
        WebInterfaceBrowserFragmentBase.toasts((WebInterfaceBrowserFragmentBase) state[0], (NavbarTipInfoBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
