/*
 * AspectJ closure for clicks on the result page's view-my-lesson control.
 */
package com.bramenia.tutor.module.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultViewMyLessonClickClosure extends AroundClosure {
    public TransferResultViewMyLessonClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The listener in slot 0 is passed explicitly to the static handleViewMyLessonClick,
        // followed by the clicked View from slot 1 and the join point from slot 2; run returns
        // null.
        Object[] state = this.state;
        TransferLessonResultFragment.ViewMyLessonClickListener viewMyLessonClickListener = (TransferLessonResultFragment.ViewMyLessonClickListener) state[0];
        TransferLessonResultFragment.ViewMyLessonClickListener.handleViewMyLessonClick(viewMyLessonClickListener, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
