/*
 * Carries the fragment, cropped file path, width, height and join point in that order; run unboxes
 * slots 2 and 3 and calls runOnCropSuccess, the real onCropSuccess body.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CropSuccessClosure extends AroundClosure {

    public CropSuccessClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoTakeFragment.runOnCropSuccess((PhotoTakeFragment) state[0], (String) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
