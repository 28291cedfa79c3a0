/*
 * An AspectJ around closure: run ignores its argument and calls
 * MentorInfoClickListener.handleClick with the listener, View and JoinPoint at state[0], state[1]
 * and state[2].
 */
package com.bramenia.tutor.module.order.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CourseItemThirdClickClosure extends AroundClosure {
    public CourseItemThirdClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] temp) {
        Object[] state = this.state;
        MentorInfoClickListener.handleClick((MentorInfoClickListener)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
