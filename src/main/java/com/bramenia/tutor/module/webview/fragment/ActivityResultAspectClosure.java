/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.onActivityResultAspect,
 * rebuilding its five arguments from the state array captured at construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultAspectClosure extends AroundClosure {
    public ActivityResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 hold the two int codes boxed, so Conversions.intValue unboxes them. The
        // arguments passed to run are not read.
        CommonWebInterfaceBrowserFragment.onActivityResultAspect(
                (CommonWebInterfaceBrowserFragment) state[0],
                Conversions.intValue(state[1]), Conversions.intValue(state[2]),
                (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
