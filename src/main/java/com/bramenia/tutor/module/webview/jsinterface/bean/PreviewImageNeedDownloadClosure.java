/*
 * Lets around advice proceed into PreviewImageBean's isNeedDownload body.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreviewImageNeedDownloadClosure extends AroundClosure {
    public PreviewImageNeedDownloadClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        // The primitive boolean from the body is boxed by Conversions.booleanObject; slot 0 is the
        // bean, slot 1 the join point.
        return Conversions.booleanObject(PreviewImageBean.isNeedDownload_aroundBody2((PreviewImageBean) state1[0], (JoinPoint) state1[1]));
    }
}
