/*
 * Lets around advice proceed into ShareInfoUrlBean's advised getPlatform body, using the bean and
 * join point stored at indices 0 and 1 of state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareInfoUrlGetPlatformClosure extends AroundClosure {
    public ShareInfoUrlGetPlatformClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return ShareInfoUrlBean.getPlatform_aroundBody2((ShareInfoUrlBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
