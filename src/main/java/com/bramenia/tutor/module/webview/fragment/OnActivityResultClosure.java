/*
 * Around-closure that replays a result callback through BaseBrowserFragment.onActivityResultAdvice
 * with the stored fragment, two ints, an Intent and the JoinPoint, returning null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnActivityResultClosure extends AroundClosure {
    public OnActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 hold boxed ints, so Conversions.intValue unboxes each before the call.
        BaseBrowserFragment.onActivityResultAdvice((BaseBrowserFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
