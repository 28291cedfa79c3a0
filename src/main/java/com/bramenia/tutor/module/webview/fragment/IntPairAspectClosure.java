/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.setIntPairState, rebuilding
 * its fragment, two ints and join point from a four-slot state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntPairAspectClosure extends AroundClosure{
    public IntPairAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 are unboxed in order, so swapping them at capture would swap the two ints
        // at the target.
        CommonWebInterfaceBrowserFragment.setIntPairState(
                (CommonWebInterfaceBrowserFragment) state[0],
                Conversions.intValue(state[1]), Conversions.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
