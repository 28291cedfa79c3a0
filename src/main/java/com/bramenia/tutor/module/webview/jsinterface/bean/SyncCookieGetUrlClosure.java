/*
 * Proceeds into SyncCookieBean's advised getUrl body for around advice, with the bean at state
 * index 0 and the JoinPoint at index 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyncCookieGetUrlClosure extends AroundClosure {
    public SyncCookieGetUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return SyncCookieBean.getUrl_aroundBody0((SyncCookieBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
