/*
 * Around-closure whose run casts state slots 0 to 3 to the fragment, a Dialog, a String and the
 * JoinPoint, then calls dialogStringBody and returns null.
 */
package com.bramenia.tutor.module.feedback;

import android.app.Dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackDialogStringClosure extends AroundClosure {
    public FeedbackDialogStringClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        FeedbackFragment.dialogStringBody((FeedbackFragment) objArr[0], (Dialog) objArr[1], (String) objArr[2], (JoinPoint) objArr[3]);
        return null;
    }
}
