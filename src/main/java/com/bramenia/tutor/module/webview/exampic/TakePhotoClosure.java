/*
 * Closure used by two helpers. It picks the target by the runtime type of the first state element,
 * and in both cases expects the join point second. It returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TakePhotoClosure extends AroundClosure {
    public TakePhotoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // ExamPicUploadHelper.takePhoto packs the same state, with its helper first.
        if (state[0] instanceof ExamPicUploadHelper) {
            ExamPicUploadHelper.afterTakePhoto((ExamPicUploadHelper) state[0], (JoinPoint) state[1]);
            return null;
        }
        // Any first element that is not an ExamPicUploadHelper is cast here, so it must be a
        // WebViewImageActionHelper.
        WebViewImageActionHelper.takePhotoImpl(
                (WebViewImageActionHelper) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
