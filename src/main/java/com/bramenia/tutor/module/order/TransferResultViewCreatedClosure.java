/*
 * Lets around advice proceed into TransferLessonResultFragment.onViewCreatedImpl. It passes the
 * fragment, the View from slot 1, the Bundle from slot 2 and the join point in slot 3; run
 * declares Throwable.
 */
package com.bramenia.tutor.module.order;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultViewCreatedClosure extends AroundClosure {
    public TransferResultViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        TransferLessonResultFragment.onViewCreatedImpl((TransferLessonResultFragment) objArr[0], (View) objArr[1], (Bundle) objArr[2], (JoinPoint) objArr[3]);
        return null;
    }
}
