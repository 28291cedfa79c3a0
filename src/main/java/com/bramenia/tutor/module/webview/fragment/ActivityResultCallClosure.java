/*
 * Holds the fragment, two boxed ints, an Intent and the join point so an around advice can proceed
 * into CommonWebInterfaceBrowserFragment.onActivityResultCallback.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultCallClosure extends AroundClosure {
    public ActivityResultCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // The slot order must match how the caller filled the array. A value of another type in
        // any slot makes its cast throw ClassCastException.
        CommonWebInterfaceBrowserFragment.onActivityResultCallback(
                (CommonWebInterfaceBrowserFragment) state[0],
                Conversions.intValue(state[1]), Conversions.intValue(state[2]),
                (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
