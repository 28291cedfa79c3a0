/*
 * Around-advice closure for the upload callback's onSuccess. Its run calls onSuccessAdvice with
 * the callback, resourceId and join point from state, in the order onSuccess packed them, and
 * returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SuccessClosure extends AroundClosure {
    public SuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ExamPicUploadCallback.onSuccessAdvice((ExamPicUploadCallback) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
