/*
 * Proceeds into HomeZebraLessonFragment.setupViewsBody with five captured values: the fragment, a
 * LayoutInflater, a View, a Bundle and the JoinPoint.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZebraLessonViewsAspectClosure extends AroundClosure {
    public ZebraLessonViewsAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A null Bundle in state[3] passes through the cast unchanged, so the body receives
        // whatever was captured.
        HomeZebraLessonFragment.setupViewsBody((HomeZebraLessonFragment)state[0], (LayoutInflater)state[1], (View)state[2], (Bundle)state[3], (JoinPoint)state[4]);
        return null;
    }
}
