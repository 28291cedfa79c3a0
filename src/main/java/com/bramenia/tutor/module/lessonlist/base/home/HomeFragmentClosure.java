package com.bramenia.tutor.module.lessonlist.base.home;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * In HomeLessonList Fragment
 */
public class HomeFragmentClosure extends AroundClosure {

    public HomeFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // State holds the fragment, the saved-state bundle, then the join point.
        HomeLessonListFragment.onCreateBody((HomeLessonListFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        // The creation body is void, so null is returned.
        return null;
    }
}
