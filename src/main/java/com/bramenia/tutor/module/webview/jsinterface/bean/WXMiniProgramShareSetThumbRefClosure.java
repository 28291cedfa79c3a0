/*
 * Resumes WXMiniProgramShareBean's advised setThumbRef body for around advice, passing the String
 * at state index 1 with the bean and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareSetThumbRefClosure extends AroundClosure {
    public WXMiniProgramShareSetThumbRefClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        WXMiniProgramShareBean.setThumbRef_aroundBody14((WXMiniProgramShareBean) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        // The setter is void, so run returns null.
        return null;
    }
}
