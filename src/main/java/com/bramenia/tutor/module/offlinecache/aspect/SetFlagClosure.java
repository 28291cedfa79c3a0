/*
 * AspectJ around closure whose run takes the aspect, an edit flag and the join point from slots 0
 * to 2 and calls CacheAspect2.setFlagImpl, returning null.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetFlagClosure extends AroundClosure {
    public SetFlagClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CacheAspect2 ajc$this = (CacheAspect2)state[0];
        // Slot 1 holds a boxed Boolean, unboxed here for the primitive parameter.
        boolean enterEdit = Conversions.booleanValue(state[1]);
        JoinPoint thisJoinPoint = (JoinPoint)state[2];
        CacheAspect2.setFlagImpl(ajc$this, enterEdit, thisJoinPoint);
        return null;
    }
}
