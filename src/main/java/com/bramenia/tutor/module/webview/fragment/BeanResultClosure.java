/*
 * Replays the advised result callback's body from the state array, which holds the callback, its
 * boolean result and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BeanResultClosure extends AroundClosure {

    public BeanResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The result is stored boxed because the state is an Object array, so Conversions unboxes
        // it back to a boolean before the call.
        CommonWebInterfaceBrowserFragment$BeanCallback$ResultCallback.onResultBody((CommonWebInterfaceBrowserFragment$BeanCallback$ResultCallback)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }

}
