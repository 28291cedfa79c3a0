/*
 * Calls WXMiniProgramShareBean's advised getTitle body when around advice proceeds, casting state
 * slots 0 and 1 to the bean and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareGetTitleClosure extends AroundClosure {
    public WXMiniProgramShareGetTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramShareBean.getTitle_aroundBody0((WXMiniProgramShareBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
