/*
 * Carries a PhotoAspect, view, two boxed numbers and the join point; run unboxes slots 2 and 3
 * with Conversions.intValue before calling runOnViewClick, so those slots must hold numbers.
 */
package com.bramenia.tutor.module.photo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PhotoFragmentViewClickClosure extends AroundClosure {

    public PhotoFragmentViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoAspect.runOnViewClick((PhotoAspect) state[0], (View) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
