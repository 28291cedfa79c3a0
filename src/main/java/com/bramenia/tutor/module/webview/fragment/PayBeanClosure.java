package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.PayBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class PayBeanClosure extends AroundClosure {
    public PayBeanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold the fragment, the PayBean and the JoinPoint in exactly that
        // order; a different order fails the casts with ClassCastException.
        CommonWebInterfaceBrowserFragment.handlePayAdvice((CommonWebInterfaceBrowserFragment) state[0], (PayBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
