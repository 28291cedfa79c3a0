/*
 * AspectJ around closure whose run takes the aspect and join point from slots 0 and 1 and returns
 * the result of CacheAspect2.readStateImpl unchanged.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadStateClosure extends AroundClosure {
    public ReadStateClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CacheAspect2 ajc$this = (CacheAspect2)state[0];
        JoinPoint thisJoinPoint = (JoinPoint)state[1];
        Object ajc$result = CacheAspect2.readStateImpl(ajc$this, thisJoinPoint);
        return ajc$result;
    }
}
