/*
 * Lets around advice proceed into ShareImageBean's getImageUrl body and returns its value.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareImageGetImageUrlClosure extends AroundClosure {
    public ShareImageGetImageUrlClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // run ignores its parameter and reads the state captured at construction.
        Object[] state1 = this.state;
        return ShareImageBean.getImageUrl_aroundBody4((ShareImageBean) state1[0], (JoinPoint) state1[1]);
    }
}
