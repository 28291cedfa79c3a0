/*
 * Lets an AspectJ around advice carry on with a load call: run passes the aspect and join point to
 * CacheAspect.load.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadClosure extends AroundClosure {

    public LoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CacheAspect target = (CacheAspect) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        // Unlike most of these closures, this one returns the result of the call instead of null.
        return CacheAspect.load(target, joinPoint);
    }
}
