/*
 * An AspectJ around closure whose run ignores its argument array and returns
 * CartAspect.runValueBody applied to the stored aspect and join point.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValueAroundClosure extends AroundClosure {
    public ValueAroundClosure(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        return CartAspect.runValueBody((CartAspect) state[0], (JoinPoint) state[1]);
    }
}
