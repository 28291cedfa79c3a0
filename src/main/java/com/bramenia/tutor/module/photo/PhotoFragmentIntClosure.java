/*
 * Holds a boxed int and the join point, with no PhotoAspect instance, and on run unboxes the int
 * and returns runOpenCamera's result to the advice.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PhotoFragmentIntClosure extends AroundClosure {

    public PhotoFragmentIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return PhotoAspect.runOpenCamera(Conversions.intValue(state[0]), (JoinPoint) state[1]);
    }
}
