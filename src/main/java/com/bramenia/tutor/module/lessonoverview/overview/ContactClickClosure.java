package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class ContactClickClosure extends AroundClosure {
    public ContactClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are listener, view, join point. The target may throw, so run declares Throwable.
        LessonOverviewFragmentClosure38.onClickBody((LessonOverviewFragmentClosure38) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
