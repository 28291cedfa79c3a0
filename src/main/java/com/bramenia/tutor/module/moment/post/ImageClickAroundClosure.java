package com.bramenia.tutor.module.moment.post;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AroundClosure for ImageClickListener.handleClick. State 0 is the listener rather than the
 * fragment, followed by the View and the JoinPoint.
 */
public class ImageClickAroundClosure extends AroundClosure {
    public ImageClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.ImageClickListener.handleClick((PostMomentFragment.ImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
