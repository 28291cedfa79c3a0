/*
 * Around closure for setupHead: it unpacks fragment, head view and join point and calls
 * setupHeadTitle, which sets the fragment's title string.
 */
package com.bramenia.tutor.module.systemnotification;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupHeadClosure extends AroundClosure {
    public SetupHeadClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SystemNotificationFragment.setupHeadTitle((SystemNotificationFragment) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
