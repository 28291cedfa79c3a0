/*
 * Lets around advice proceed into UploadExamPicBean2's advised getTrigger body, using the bean and
 * join point stored in state at indices 0 and 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadExamPicGetTriggerClosure extends AroundClosure {
    public UploadExamPicGetTriggerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return UploadExamPicBean2.getTrigger_aroundBody0((UploadExamPicBean2) objArr[0], (JoinPoint) objArr[1]);
    }
}
