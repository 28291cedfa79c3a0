/*
 * Lets around advice proceed into WXMiniProgramBean's advised component1 body, with the bean at
 * state index 0 and the JoinPoint at index 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramComponent1Closure extends AroundClosure {
    public WXMiniProgramComponent1Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramBean.component1_aroundBody16((WXMiniProgramBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
