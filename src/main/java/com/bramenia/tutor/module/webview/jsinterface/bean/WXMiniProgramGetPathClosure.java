/*
 * Calls WXMiniProgramBean's advised getPath body when around advice proceeds, with the bean and
 * join point taken from state indices 0 and 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramGetPathClosure extends AroundClosure {
    public WXMiniProgramGetPathClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramBean.getPath_aroundBody8((WXMiniProgramBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
