/*
 * Replays an intercepted activity-result call by unpacking the captured state array into
 * WebViewInterfaceAspect.onActivityResult. The slots must hold, in order, the receiver, two
 * numeric arguments, an Intent and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure2 extends AroundClosure {
    public ActivityResultClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Conversions.intValue unboxes state[1] and state[2] into the two int parameters; the run
        // args parameter is not read.
        WebViewInterfaceAspect.onActivityResult((WebViewInterfaceAspect) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
