/*
 * Around-closure whose run reads five state slots: the fragment, a Dialog, a Kotlin Function1, a
 * Kotlin Function0 and the JoinPoint. It hands them to dialogCallbacksBody, and each slot must
 * hold the type its cast expects.
 */
package com.bramenia.tutor.module.feedback;

import android.app.Dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackDialogCallbacksClosure extends AroundClosure {
    public FeedbackDialogCallbacksClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        FeedbackFragment.dialogCallbacksBody((FeedbackFragment) objArr[0], (Dialog) objArr[1], (Function1) objArr[2], (Function0) objArr[3], (JoinPoint) objArr[4]);
        return null;
    }
}
