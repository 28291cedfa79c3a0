/*
 * Replays LessonHomeFragment.wrapCallRecyclerViewIntBody on run and returns its int result boxed,
 * so the caller receives an object.
 */
package com.bramenia.tutor.module.lessonhome;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallRecyclerViewInt extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int sits in slot 1, before the RecyclerView in slot 2; swapping them breaks the
        // casts.
        int result = LessonHomeFragment.wrapCallRecyclerViewIntBody((LessonHomeFragment) state[0], Conversions.intValue(state[1]), (RecyclerView) state[2], (JoinPoint) state[3]);
        return Conversions.intObject(result);
    }

    public WrapCallRecyclerViewInt(Object[] objArr) {
        super(objArr);
    }
}
