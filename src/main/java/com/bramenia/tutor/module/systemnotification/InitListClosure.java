/*
 * Around closure that TutorAspect runs to perform the fragment's list setup, unpacking fragment
 * and join point from the state initNotificationList stored.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitListClosure extends AroundClosure {
    public InitListClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        SystemNotificationFragment.initList((SystemNotificationFragment) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
