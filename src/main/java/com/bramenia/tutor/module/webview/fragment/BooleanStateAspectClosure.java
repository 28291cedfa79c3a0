/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.setBooleanState, using the
 * fragment, flag and join point captured at construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanStateAspectClosure extends AroundClosure{
    public BooleanStateAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // Slot 1 holds the flag boxed, so Conversions.booleanValue unboxes it before the call.
        CommonWebInterfaceBrowserFragment.setBooleanState(
                (CommonWebInterfaceBrowserFragment) state[0],
                Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
