/*
 * Resumes WXMiniProgramShareBean's advised getMiniProgram body for around advice, returning
 * whatever it yields from the bean and join point held in state at indices 0 and 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareGetMiniProgramClosure extends AroundClosure {
    public WXMiniProgramShareGetMiniProgramClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramShareBean.getMiniProgram_aroundBody16((WXMiniProgramShareBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
