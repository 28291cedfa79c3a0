package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class PurchaseClickClosure extends AroundClosure {
    public PurchaseClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are listener, view, join point, in the order the listener built them.
        LessonOverviewFragmentClosure9.onClickBody((LessonOverviewFragmentClosure9) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
