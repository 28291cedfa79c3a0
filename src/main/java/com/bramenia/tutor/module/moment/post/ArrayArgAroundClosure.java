/*
 * Lets around advice proceed into PostMomentFragment.onRequestPermissionsResultBody using only the
 * state array captured at construction; the array passed to run is ignored, and state[1] is
 * unboxed to the int request code.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ArrayArgAroundClosure extends AroundClosure {
    public ArrayArgAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PostMomentFragment.onRequestPermissionsResultBody(
            (PostMomentFragment) state[0],
            Conversions.intValue(state[1]),
            (String[]) state[2],
            (int[]) state[3],
            (JoinPoint) state[4]
        );
        return null;
    }
}
