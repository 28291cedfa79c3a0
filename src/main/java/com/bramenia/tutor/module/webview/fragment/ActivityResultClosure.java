/*
 * Lets around advice on activity-result handling continue into the fragment's original logic with
 * the arguments held at construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ closure that proceeds to the woven body with the captured state.
public class ActivityResultClosure extends AroundClosure {
    public ActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 are boxed ints unboxed by Conversions.intValue; slot order must match the
        // array's construction.
        CommonWebInterfaceBrowserFragment.onActivityResultAdvice((CommonWebInterfaceBrowserFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
