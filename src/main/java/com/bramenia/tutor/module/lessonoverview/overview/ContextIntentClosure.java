/*
 * AspectJ around closure: run takes the fragment, Context, Intent and join point from the state
 * array set by the constructor and passes them to onBroadcastReceived, returning null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextIntentClosure extends AroundClosure {

    public ContextIntentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.onBroadcastReceived((LessonOverviewFragment) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
