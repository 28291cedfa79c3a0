/*
 * Lets around advice proceed into ShareImageBean's getText body.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareImageGetTextClosure extends AroundClosure {
    public ShareImageGetTextClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Slot 0 must be a ShareImageBean and slot 1 a JoinPoint, else the casts fail.
        Object[] state1 = this.state;
        return ShareImageBean.getText_aroundBody8((ShareImageBean) state1[0], (JoinPoint) state1[1]);
    }
}
