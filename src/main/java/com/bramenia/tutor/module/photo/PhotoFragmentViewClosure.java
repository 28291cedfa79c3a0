/*
 * Stores the PhotoAspect, clicked view and join point; when the advice proceeds, run calls
 * runOnClick with them and lets any Throwable propagate.
 */
package com.bramenia.tutor.module.photo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFragmentViewClosure extends AroundClosure {

    public PhotoFragmentViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoAspect.runOnClick((PhotoAspect) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
