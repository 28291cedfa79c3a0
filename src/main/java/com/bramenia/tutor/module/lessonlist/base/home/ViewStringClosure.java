/*
 * Forwards a click with a string payload to the static handler, using the fragment, view, string
 * and join point held in state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewStringClosure extends AroundClosure {
    public ViewStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.onStringClick((HomeLessonListFragment) state[0], (View) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
