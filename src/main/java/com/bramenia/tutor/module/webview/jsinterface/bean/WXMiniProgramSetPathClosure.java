/*
 * Proceeds into WXMiniProgramBean's advised setPath body with the bean, the new String and the
 * join point from state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramSetPathClosure extends AroundClosure {
    public WXMiniProgramSetPathClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        WXMiniProgramBean.setPath_aroundBody10((WXMiniProgramBean) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        // The setter yields nothing, so null fills run's Object result.
        return null;
    }
}
