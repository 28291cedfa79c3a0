/*
 * Lets around advice proceed into ShareImageBean's isHidden body.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareImageIsHiddenClosure extends AroundClosure {
    public ShareImageIsHiddenClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        // The primitive boolean result is boxed with Conversions.booleanObject since run returns
        // Object; the slots hold the bean, then the join point.
        return Conversions.booleanObject(ShareImageBean.isHidden_aroundBody2((ShareImageBean) state1[0], (JoinPoint) state1[1]));
    }
}
