/*
 * Runs UploadImageBean's advised getLocalPath body when around advice proceeds, taking the bean
 * from state index 0 and the JoinPoint from index 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageGetLocalPathClosure extends AroundClosure {
    public UploadImageGetLocalPathClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return UploadImageBean.getLocalPath_aroundBody0((UploadImageBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
