/*
 * AspectJ around-closure that unpacks its captured state and passes it to
 * PhotoAspect.activityResultAroundBody: the PhotoAspect instance, two ints unboxed via
 * Conversions, an Intent and the JoinPoint. It returns null.
 */
package com.bramenia.tutor.module.photo;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure extends AroundClosure {
    public ActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoAspect.activityResultAroundBody((PhotoAspect) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
