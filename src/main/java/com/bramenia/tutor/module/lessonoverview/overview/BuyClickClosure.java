package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class BuyClickClosure extends AroundClosure {
    public BuyClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are listener, view, join point. This calls the single-click handler, not
        // handleClick.
        LessonOverviewFragmentClosure36.onClickBody((LessonOverviewFragmentClosure36) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
