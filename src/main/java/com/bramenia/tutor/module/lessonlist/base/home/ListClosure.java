/*
 * Renders ads from a captured list by calling the static renderer with the fragment, list and join
 * point, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListClosure extends AroundClosure {
    public ListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.renderAds((HomeLessonListFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
