/*
 * Forwards the stored task, String and join point to
 * CaptureAction.SaveAndUploadTask.handleSaveResult when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringBodyClosure extends AroundClosure {
    public StringBodyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Index 1 must hold a String or null, and the task must be at index 0.
        CaptureAction.SaveAndUploadTask.handleSaveResult(
                (CaptureAction.SaveAndUploadTask) state[0],
                (java.lang.String) state[1],
                (JoinPoint) state[2]);
        // The advice always receives null here.
        return null;
    }
}
