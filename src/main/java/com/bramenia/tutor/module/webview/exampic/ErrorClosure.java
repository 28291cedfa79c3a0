/*
 * Around-advice closure for the upload callback's onError. Its run calls onErrorAdvice with the
 * callback, exception and join point read from state in that order, and returns null because
 * onError is void.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ErrorClosure extends AroundClosure {
    public ErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ExamPicUploadCallback.onErrorAdvice((ExamPicUploadCallback) state[0], (Exception) state[1], (JoinPoint) state[2]);
        return null;
    }
}
