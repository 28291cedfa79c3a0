package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for takePhoto. State is helper, join point; the args parameter is ignored.
 */
public class TakePhotoClosure extends AroundClosure {
    public TakePhotoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ExamPicUploadHelper.afterTakePhoto((ExamPicUploadHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
