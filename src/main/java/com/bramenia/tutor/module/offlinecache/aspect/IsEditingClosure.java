/*
 * Around closure for OfflineCacheHomeFragment.isEditing that returns the boolean result boxed with
 * Conversions.booleanObject.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsEditingClosure extends AroundClosure {
    public IsEditingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Boxing lets the primitive result travel through run's Object return type.
        return Conversions.booleanObject(OfflineCacheHomeFragment.isEditing((OfflineCacheHomeFragment) state[0], (JoinPoint) state[1]));
    }
}
