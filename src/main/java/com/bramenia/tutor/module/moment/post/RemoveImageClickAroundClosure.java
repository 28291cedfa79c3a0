package com.bramenia.tutor.module.moment.post;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AroundClosure for RemoveImageClickListener.handleRemoveClick. State 0 is the listener rather
 * than the fragment, followed by the clicked View and the JoinPoint.
 */
public class RemoveImageClickAroundClosure extends AroundClosure {
    public RemoveImageClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PostMomentFragment.RemoveImageClickListener.handleRemoveClick((PostMomentFragment.RemoveImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
