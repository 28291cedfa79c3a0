/*
 * Holds an intercepted call's arguments for AspectJ around advice, and running it forwards them to
 * DClosure6.handleStartActivityForResult, returning null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure3 extends AroundClosure {
    public ActivityResultClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored and only the captured state is used; state[2] is
        // boxed, so Conversions.intValue unboxes it.
        DClosure6.handleStartActivityForResult((DClosure6) state[0], (Intent) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
