/*
 * Around closure for updateNotificationList: the error flag travels boxed in state slot 1, so run
 * unboxes it with Conversions.booleanValue before calling updateList.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateListClosure extends AroundClosure {
    public UpdateListClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        SystemNotificationFragment.updateList((SystemNotificationFragment) objArr2[0], Conversions.booleanValue(objArr2[1]), (JoinPoint) objArr2[2]);
        return null;
    }
}
