/*
 * Runs CaptureAction.SaveAndUploadTask.saveAndUpload for the around advice and returns its result.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnValueClosure2 extends AroundClosure {
    public ReturnValueClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] is a whole Object[] kept as one element and passed on as the argument array,
        // and the result goes straight back to the advice.
        return CaptureAction.SaveAndUploadTask.saveAndUpload(
                (CaptureAction.SaveAndUploadTask) state[0],
                (Object[]) state[1],
                (JoinPoint) state[2]);
    }
}
