/*
 * Lets an AspectJ around advice carry on with clearing a selection: run takes the aspect, a set, a
 * Kotlin callback and the join point from the captured state and calls CacheAspect.clearSelection.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearSelectionClosure extends AroundClosure {

    public ClearSelectionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // This closure uses four slots rather than three: the join point sits at index 3, after
        // the callback at index 2.
        Object[] state = this.state;
        CacheAspect target = (CacheAspect) state[0];
        Set withoutOption = (Set) state[1];
        Function0 callback = (Function0) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        CacheAspect.clearSelection(target, withoutOption, callback, joinPoint);
        return null;
    }
}
