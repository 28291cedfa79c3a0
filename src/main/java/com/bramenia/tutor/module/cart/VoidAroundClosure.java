/*
 * An AspectJ around closure whose run calls CartAspect.runVoidBody on the stored aspect and join
 * point, then returns null.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidAroundClosure extends AroundClosure {
    public VoidAroundClosure(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        CartAspect.runVoidBody((CartAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
