/*
 * Around closure that runs the fragment's layout-id body for TutorAspect and returns the int
 * boxed.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BodyLayoutIdClosure extends AroundClosure {
    public BodyLayoutIdClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // State order, fragment then join point, must match the array execute builds.
        return Conversions.intObject(SystemNotificationFragment.resolveBodyLayoutId((SystemNotificationFragment) objArr2[0], (JoinPoint) objArr2[1]));
    }
}
