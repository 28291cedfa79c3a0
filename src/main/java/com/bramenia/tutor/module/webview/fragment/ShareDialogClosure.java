/*
 * Around-closure whose result comes from calling CommonBrowserFragment.createBundleBody with two
 * strings, two flags and a join point from its state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDialogClosure extends AroundClosure {
    public ShareDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 2 and 3 hold boxed booleans that Conversions.booleanValue unwraps, and the created
        // value is handed back to the advice.
        return CommonBrowserFragment.createBundleBody((String) state[0], (String) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
    }
}
