/*
 * AspectJ around closure that replays a lesson item click: run ignores its args and calls
 * LessonSearchFragment.onLessonItemClick with the state captured at construction.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdapterItemClosure extends AroundClosure {

    public AdapterItemClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        // The slot order must match how the caller packed the array: fragment, adapter view,
        // clicked view, boxed int, boxed long, join point. The two numbers are unboxed through
        // Conversions.
        LessonSearchFragment.onLessonItemClick(
                (LessonSearchFragment)state[0],
                (AdapterView)state[1],
                (View)state[2],
                Conversions.intValue(state[3]),
                Conversions.longValue(state[4]),
                (JoinPoint)state[5]
        );
        return null;
    }
}
