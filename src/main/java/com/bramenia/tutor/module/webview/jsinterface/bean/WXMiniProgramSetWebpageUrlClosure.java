/*
 * Resumes WXMiniProgramBean's advised setWebpageUrl body for around advice, using the bean, the
 * String at index 1 and the JoinPoint at index 2.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramSetWebpageUrlClosure extends AroundClosure {
    public WXMiniProgramSetWebpageUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        WXMiniProgramBean.setWebpageUrl_aroundBody2((WXMiniProgramBean) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        // Returns null since the setter has no result to pass back.
        return null;
    }
}
