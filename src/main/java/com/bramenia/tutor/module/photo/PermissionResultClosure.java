/*
 * AspectJ around-closure that forwards the captured aspect, an int unboxed via Conversions, a
 * String array, an int array and the JoinPoint to PhotoAspect.permissionResultAroundBody. It then
 * returns null.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultClosure extends AroundClosure {
    public PermissionResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoAspect.permissionResultAroundBody((PhotoAspect) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
