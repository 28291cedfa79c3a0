/*
 * Around-closure that calls BaseBrowserFragment.handleBackPressed with the fragment in state[0]
 * and the JoinPoint in state[1].
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HandleBackPressedClosure extends AroundClosure {
    public HandleBackPressedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        // run must return an Object, so the boolean result is boxed with
        // Conversions.booleanObject.
        return Conversions.booleanObject(BaseBrowserFragment.handleBackPressed((BaseBrowserFragment) state[0], (JoinPoint) state[1]));
    }
}
