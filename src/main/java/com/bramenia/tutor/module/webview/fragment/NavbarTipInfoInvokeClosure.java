/*
 * An AspectJ around-closure whose run calls setRightBtn with the fragment, NavbarTipInfoBean and
 * join point it captured, letting any Throwable propagate.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavbarTipInfoInvokeClosure extends AroundClosure {
    public NavbarTipInfoInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots are read in the order fragment, bean, JoinPoint. The args passed to run are
        // ignored.
        WebInterfaceBrowserFragmentBase.setRightBtn((WebInterfaceBrowserFragmentBase) state[0], (NavbarTipInfoBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
