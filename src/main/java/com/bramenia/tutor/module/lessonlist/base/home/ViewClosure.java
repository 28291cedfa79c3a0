/*
 * Replays a guidance click, passing the fragment, clicked view and join point from the three state
 * slots to the static handler.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClosure extends AroundClosure {
    public ViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.onGuidanceClick((HomeLessonListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
