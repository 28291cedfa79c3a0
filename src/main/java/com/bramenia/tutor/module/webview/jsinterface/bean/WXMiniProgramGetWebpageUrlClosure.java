/*
 * Resumes WXMiniProgramBean's advised getWebpageUrl body for around advice, casting the first two
 * state slots to the bean and JoinPoint and returning the result.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramGetWebpageUrlClosure extends AroundClosure {
    public WXMiniProgramGetWebpageUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramBean.getWebpageUrl_aroundBody0((WXMiniProgramBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
