/*
 * Calls WXMiniProgramBean's advised component2 body when around advice proceeds, reading the bean
 * and join point from state and returning the result unchanged.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramComponent2Closure extends AroundClosure {
    public WXMiniProgramComponent2Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramBean.component2_aroundBody18((WXMiniProgramBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
