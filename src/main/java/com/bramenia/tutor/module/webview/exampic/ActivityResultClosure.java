/*
 * Carries the arguments of processActivityResult into TutorAspect's around advice. When the advice
 * proceeds, run unboxes the two request integers and calls afterProcessActivityResult. It reads
 * state in the order helper, requestCode, resultCode, intent, join point.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure extends AroundClosure {
    public ActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ExamPicUploadHelper.afterProcessActivityResult((ExamPicUploadHelper) state[0], Conversions.intValue(state[1]),
                Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
