/*
 * Lets around advice proceed into WXMiniProgramShareBean's advised component1 body, with the bean
 * at state index 0 and the JoinPoint at index 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareComponent1Closure extends AroundClosure {
    public WXMiniProgramShareComponent1Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramShareBean.component1_aroundBody24((WXMiniProgramShareBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
