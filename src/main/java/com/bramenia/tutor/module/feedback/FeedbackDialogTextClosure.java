/*
 * Around-closure whose run casts state slots 0 to 3 to the fragment, a Dialog, a String and the
 * JoinPoint, then calls FeedbackFragment.dialogTextBody and returns null.
 */
package com.bramenia.tutor.module.feedback;

import android.app.Dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackDialogTextClosure extends AroundClosure {
    public FeedbackDialogTextClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        FeedbackFragment.dialogTextBody((FeedbackFragment) objArr[0], (Dialog) objArr[1], (String) objArr[2], (JoinPoint) objArr[3]);
        return null;
    }
}
