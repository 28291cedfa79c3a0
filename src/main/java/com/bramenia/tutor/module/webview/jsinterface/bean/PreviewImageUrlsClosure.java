/*
 * Lets around advice proceed into PreviewImageBean's getUrls body and returns its result as is.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreviewImageUrlsClosure extends AroundClosure {
    public PreviewImageUrlsClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Reads the constructor's array rather than run's parameter.
        Object[] state1 = this.state;
        return PreviewImageBean.getUrls_aroundBody4((PreviewImageBean) state1[0], (JoinPoint) state1[1]);
    }
}
