/*
 * Runs WXMiniProgramBean's advised getType body once around advice proceeds, returning its value
 * from the bean and JoinPoint stored in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramGetTypeClosure extends AroundClosure {
    public WXMiniProgramGetTypeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramBean.getType_aroundBody12((WXMiniProgramBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
