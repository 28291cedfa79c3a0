package com.bramenia.tutor.module.lessonoverview.tracking;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class CardClickClosure extends AroundClosure {
    public CardClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are the nested click listener, the clicked view and the join point. The target is
        // a static helper on that listener.
        OutlineCard.OutlineClickListener.handleExpandClick((OutlineCard.OutlineClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
