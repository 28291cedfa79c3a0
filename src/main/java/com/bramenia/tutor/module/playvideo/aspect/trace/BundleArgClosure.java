/*
 * Around closure that hands the stored fragment, Bundle and join point to
 * BasePlayVideoFragment.readArgumentsImpl and returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleArgClosure extends AroundClosure {
    public BundleArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Bundle is taken from the middle slot, so the constructor array holds three entries.
        BasePlayVideoFragment.readArgumentsImpl((BasePlayVideoFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
