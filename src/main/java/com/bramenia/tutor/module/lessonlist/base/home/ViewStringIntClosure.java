/*
 * Forwards a click carrying a string and an int to the static handler; the int is unboxed from
 * slot three, and the join point comes from slot four.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ViewStringIntClosure extends AroundClosure {
    public ViewStringIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.onStringIntClick((HomeLessonListFragment) state[0], (View) state[1], (String) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
