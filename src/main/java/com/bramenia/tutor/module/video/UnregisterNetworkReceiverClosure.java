package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the network receiver removal when the aspect proceeds; state holds the fragment and the
 * join point.
 */
public class UnregisterNetworkReceiverClosure extends AroundClosure {

    public UnregisterNetworkReceiverClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _args) {
        VideoBaseFragment aThis = (VideoBaseFragment) state[0];
        VideoBaseFragment.unregisterNetworkReceiverAdvice(aThis, (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
