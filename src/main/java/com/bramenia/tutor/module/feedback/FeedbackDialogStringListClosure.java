/*
 * Around-closure whose run casts state slots 0 to 4 to the fragment, a Dialog, a String, a List
 * and the JoinPoint, then calls FeedbackFragment.dialogStringListBody.
 */
package com.bramenia.tutor.module.feedback;

import android.app.Dialog;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackDialogStringListClosure extends AroundClosure {
    public FeedbackDialogStringListClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        FeedbackFragment.dialogStringListBody((FeedbackFragment) objArr[0], (Dialog) objArr[1], (String) objArr[2], (List) objArr[3], (JoinPoint) objArr[4]);
        return null;
    }
}
