/*
 * AspectJ around closure that calls LessonSearchFragment.handleActivityResult with the captured
 * fragment, two boxed ints unboxed through Conversions.intValue, an Intent and the join point. It
 * returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * In LessonSearch Fragment
 */
public class IntentResultClosure extends AroundClosure {

    public IntentResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        LessonSearchFragment.handleActivityResult((LessonSearchFragment)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent)state[3], (JoinPoint)state[4]);
        return null;
    }
}
