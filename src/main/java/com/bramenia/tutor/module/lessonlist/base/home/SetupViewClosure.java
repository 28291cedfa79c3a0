/*
 * Wraps the fragment, inflater, view, saved state and join point in an AspectJ closure; run
 * ignores its argument array, calls setupSearchView_aroundBody8 with those stored values and
 * returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewClosure extends AroundClosure {
    public SetupViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LessonSearchFragment.setupSearchView_aroundBody8((LessonSearchFragment) this.state[0], (LayoutInflater) this.state[1], (View) this.state[2], (Bundle) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
