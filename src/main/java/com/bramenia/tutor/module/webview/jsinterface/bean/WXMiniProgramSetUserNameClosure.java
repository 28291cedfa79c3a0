/*
 * Lets around advice proceed into WXMiniProgramBean's advised setUserName body with the bean, the
 * new String value and the join point from state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramSetUserNameClosure extends AroundClosure {
    public WXMiniProgramSetUserNameClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        WXMiniProgramBean.setUserName_aroundBody6((WXMiniProgramBean) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        // Null is returned because the setter yields no value.
        return null;
    }
}
