/*
 * Runs WXMiniProgramBean's advised component3 body once around advice proceeds, using the bean and
 * JoinPoint saved in the first two state slots.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramComponent3Closure extends AroundClosure {
    public WXMiniProgramComponent3Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramBean.component3_aroundBody20((WXMiniProgramBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
