/*
 * AspectJ around-closure for createBundle. It unboxes the string, int, string and boolean
 * arguments from state slots 0 to 3 and passes them, with the join point in slot 4, to the
 * fragment's static createBundle, returning its result unchanged.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenIntentClosure extends AroundClosure {

    public FullscreenIntentClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _args) {
        java.lang.String aArg0 = (java.lang.String) state[0];
        int aArg1 = org.aspectj.runtime.internal.Conversions.intValue(state[1]);
        java.lang.String aArg2 = (java.lang.String) state[2];
        boolean aArg3 = org.aspectj.runtime.internal.Conversions.booleanValue(state[3]);
        Object ret = FullscreenVideoPlayFragment.createBundle(aArg0,aArg1,aArg2,aArg3,(org.aspectj.lang.JoinPoint) state[4]);
        return ret;
    }
}
