/*
 * Runs WXMiniProgramShareBean's advised component3 body once around advice proceeds, using the
 * bean and JoinPoint stored in the first two state slots.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareComponent3Closure extends AroundClosure {
    public WXMiniProgramShareComponent3Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramShareBean.component3_aroundBody28((WXMiniProgramShareBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
