/*
 * Around closure that TutorAspect runs to perform the fragment's onCreate work, unpacking
 * fragment, saved-state bundle and join point in the order onCreate packed them.
 */
package com.bramenia.tutor.module.systemnotification;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        SystemNotificationFragment.performOnCreate((SystemNotificationFragment) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
