/*
 * Lets around advice proceed into UploadImageBean's advised isShowProgressTips body, with the bean
 * and join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UploadImageIsShowProgressTipsClosure extends AroundClosure {
    public UploadImageIsShowProgressTipsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        // The primitive boolean is boxed before it returns through run's Object result.
        return Conversions.booleanObject(UploadImageBean.isShowProgressTips_aroundBody2((UploadImageBean) objArr[0], (JoinPoint) objArr[1]));
    }
}
