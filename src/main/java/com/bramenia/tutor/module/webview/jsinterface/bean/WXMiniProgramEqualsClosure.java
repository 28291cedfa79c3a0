/*
 * Resumes WXMiniProgramBean's advised equality check for around advice, comparing the bean at
 * state index 0 with the object at index 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WXMiniProgramEqualsClosure extends AroundClosure {
    public WXMiniProgramEqualsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        // The boolean is boxed because run returns Object; the join point sits at index 2.
        return Conversions.booleanObject(WXMiniProgramBean.equals_aroundBody28((WXMiniProgramBean) objArr[0], objArr[1], (JoinPoint) objArr[2]));
    }
}
