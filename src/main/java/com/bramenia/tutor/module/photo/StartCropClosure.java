/*
 * Carries the fragment, image Uri, boxed fromCamera flag and join point; run unboxes the flag with
 * Conversions.booleanValue and calls launchCropper, returning null.
 */
package com.bramenia.tutor.module.photo;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StartCropClosure extends AroundClosure {

    public StartCropClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoTakeFragment.launchCropper((PhotoTakeFragment) state[0], (Uri) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
