/*
 * Lets around advice proceed into WXMiniProgramBean's advised hashCode body, with the bean and
 * join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WXMiniProgramHashCodeClosure extends AroundClosure {
    public WXMiniProgramHashCodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        // The int hash is boxed to an Integer so it fits run's Object return.
        return Conversions.intObject(WXMiniProgramBean.hashCode_aroundBody26((WXMiniProgramBean) objArr[0], (JoinPoint) objArr[1]));
    }
}
