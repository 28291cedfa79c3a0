/*
 * AspectJ around closure carrying an onActivityResult call; run unpacks the fragment, request
 * code, result code, intent and join point from state into
 * LessonListBaseFragment.onActivityResult.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure extends AroundClosure {
    public ActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The codes were boxed when packed; Conversions.intValue unboxes them, so slots 1 and 2
        // must hold numbers in this order.
        LessonListBaseFragment.onActivityResult((LessonListBaseFragment) state[0], Conversions.intValue(state[1]),
                Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        // Nothing is produced, so null goes back to the aspect.
        return null;
    }
}
