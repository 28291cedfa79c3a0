/*
 * Lets around advice proceed into WXMiniProgramBean's advised getUserName body, reading the bean
 * from state index 0 and the JoinPoint from index 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramGetUserNameClosure extends AroundClosure {
    public WXMiniProgramGetUserNameClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramBean.getUserName_aroundBody4((WXMiniProgramBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
