/*
 * Around-closure for FeedbackFragment.dialogListCallbacksBody. run unpacks seven state slots in
 * parameter order: fragment, Dialog, a boxed int, a List, a Kotlin Function1, a Kotlin Function0
 * and the JoinPoint.
 */
package com.bramenia.tutor.module.feedback;

import android.app.Dialog;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeedbackDialogListCallbacksClosure extends AroundClosure {
    public FeedbackDialogListCallbacksClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        // Slot 2 holds the int boxed, because state is an Object array, and Conversions.intValue
        // unboxes it. A value of the wrong type in any slot raises ClassCastException here.
        FeedbackFragment.dialogListCallbacksBody((FeedbackFragment) objArr[0], (Dialog) objArr[1], Conversions.intValue(objArr[2]), (List) objArr[3], (Function1) objArr[4], (Function0) objArr[5], (JoinPoint) objArr[6]);
        return null;
    }
}
