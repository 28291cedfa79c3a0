/*
 * AspectJ around closure whose run reads the aspect, a list and the join point from slots 0 to 2
 * of its stored array and hands them to CacheAspect2.applyListImpl.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyListClosure extends AroundClosure {
    public ApplyListClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CacheAspect2 ajc$this = (CacheAspect2)state[0];
        List editState = (List)state[1];
        JoinPoint thisJoinPoint = (JoinPoint)state[2];
        CacheAspect2.applyListImpl(ajc$this, editState, thisJoinPoint);
        // The target yields no value, so null is returned.
        return null;
    }
}
