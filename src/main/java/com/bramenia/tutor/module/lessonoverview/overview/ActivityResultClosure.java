/*
 * AspectJ around closure for an activity-result call: the constructor keeps the argument array as
 * state, and run reads the fragment, two boxed ints, an Intent and the join point from it in that
 * order, then returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure extends AroundClosure {

    public ActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.handleActivityResult((LessonOverviewFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
