package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for log; unlike the others it returns the LogEvent it builds. State is helper, path,
 * join point.
 */
public class LogClosure extends AroundClosure {
    public LogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ExamPicUploadHelper.createLogInfra((ExamPicUploadHelper) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
