package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class ShareClickClosure extends AroundClosure {
    public ShareClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are listener, view, join point, in the order the listener built them.
        LessonOverviewFragmentClosure34.onClickBody((LessonOverviewFragmentClosure34) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
