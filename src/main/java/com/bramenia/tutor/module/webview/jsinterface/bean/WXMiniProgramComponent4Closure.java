/*
 * Resumes WXMiniProgramBean's advised component4 body for around advice, with state holding the
 * bean at index 0 and the join point at index 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramComponent4Closure extends AroundClosure {
    public WXMiniProgramComponent4Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramBean.component4_aroundBody22((WXMiniProgramBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
