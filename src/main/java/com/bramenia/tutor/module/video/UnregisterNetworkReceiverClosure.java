/*
 * AspectJ around-closure: when the advice proceeds, it reads the fragment and join point from
 * state and runs the static unregisterNetworkReceiverAdvice.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class UnregisterNetworkReceiverClosure extends AroundClosure {

    public UnregisterNetworkReceiverClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _args) {
        BaseVideoFragment aThis = (BaseVideoFragment) state[0];
        BaseVideoFragment.unregisterNetworkReceiverAdvice(aThis, (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
