/*
 * Bridges AspectJ around advice to HomeLessonListFragment.AdZoneClickListener.onClickAdvice by
 * unpacking the listener, View and JoinPoint from the captured state array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdZoneClickAspectClosure extends AroundClosure {
    public AdZoneClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // run does not read its own args, only the state given to the constructor.
        Object[] state = this.state;
        HomeLessonListFragment.AdZoneClickListener.onClickAdvice((HomeLessonListFragment.AdZoneClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
