/*
 * Around closure for CacheAspect2.navigate that returns navigate's result unchanged from run.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavigateClosure extends AroundClosure {
    public NavigateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must be a CacheAspect2 instance.
        return CacheAspect2.navigate((CacheAspect2) state[0], (JoinPoint) state[1]);
    }
}
