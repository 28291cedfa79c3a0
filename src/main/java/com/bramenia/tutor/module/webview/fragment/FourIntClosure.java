/*
 * Runs BaseBrowserFragment.onBrowserScrollChangedAdvice for around advice, passing the fragment,
 * four int values and the JoinPoint from state positions 0 to 5.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FourIntClosure extends AroundClosure {
    public FourIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The four ints are held boxed in the Object array and are unboxed here in order.
        BaseBrowserFragment.onBrowserScrollChangedAdvice(((BaseBrowserFragment) state[0]), Conversions.intValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]),
                Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
