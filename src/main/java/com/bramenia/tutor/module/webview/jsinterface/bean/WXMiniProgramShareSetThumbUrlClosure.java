/*
 * Proceeds into WXMiniProgramShareBean's advised setThumbUrl body with the bean, the new String
 * value and the JoinPoint saved in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareSetThumbUrlClosure extends AroundClosure {
    public WXMiniProgramShareSetThumbUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        WXMiniProgramShareBean.setThumbUrl_aroundBody10((WXMiniProgramShareBean) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        // run must return an Object, and with no setter result null is returned.
        return null;
    }
}
