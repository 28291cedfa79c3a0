/*
 * Calls WXMiniProgramShareBean's advised component2 body when around advice proceeds, reading the
 * bean and join point from state and returning the result as is.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareComponent2Closure extends AroundClosure {
    public WXMiniProgramShareComponent2Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramShareBean.component2_aroundBody26((WXMiniProgramShareBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
