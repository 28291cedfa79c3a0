/*
 * Replays an ad zone click by passing the fragment, view, string, a long unboxed from slot three
 * and the join point to the static handler.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ViewStringLongClosure extends AroundClosure {
    public ViewStringLongClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Any Throwable from the handler escapes run, which declares throws Throwable.
        HomeLessonListFragment.onAdZoneClick((HomeLessonListFragment) state[0], (View) state[1], (String) state[2], Conversions.longValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
