/*
 * Around closure for onRefreshComplete: it runs completeRefresh, which stops the refresh indicator
 * on the list and pull-refresh views when they are set.
 */
package com.bramenia.tutor.module.systemnotification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshCompleteClosure extends AroundClosure {
    public RefreshCompleteClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SystemNotificationFragment.completeRefresh((SystemNotificationFragment) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
