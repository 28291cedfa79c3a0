/*
 * Lets around advice proceed into WXMiniProgramShareBean's advised getThumbRef body, taking the
 * bean from state index 0 and the JoinPoint from index 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareGetThumbRefClosure extends AroundClosure {
    public WXMiniProgramShareGetThumbRefClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramShareBean.getThumbRef_aroundBody12((WXMiniProgramShareBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
