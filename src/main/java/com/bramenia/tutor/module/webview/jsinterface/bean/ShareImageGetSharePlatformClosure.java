/*
 * Lets around advice proceed into ShareImageBean's getSharePlatform body with the captured bean
 * and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareImageGetSharePlatformClosure extends AroundClosure {
    public ShareImageGetSharePlatformClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // The constructor's array supplies both arguments; run's parameter is not read.
        Object[] state1 = this.state;
        return ShareImageBean.getSharePlatform_aroundBody10((ShareImageBean) state1[0], (JoinPoint) state1[1]);
    }
}
