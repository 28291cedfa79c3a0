/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.setIntState, using the
 * fragment, a boxed int and the join point held in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntStateAspectClosure extends AroundClosure{
    public IntStateAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // Conversions.intValue turns the boxed value in slot 1 back into a primitive int.
        CommonWebInterfaceBrowserFragment.setIntState(
                (CommonWebInterfaceBrowserFragment) state[0],
                Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
