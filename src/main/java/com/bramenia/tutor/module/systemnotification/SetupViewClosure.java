/*
 * Around closure for setupView: TutorAspect runs it to call setupViewBody with the fragment,
 * inflater, root view, saved bundle and join point, in the five-slot order setupView packed.
 */
package com.bramenia.tutor.module.systemnotification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewClosure extends AroundClosure {
    public SetupViewClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        SystemNotificationFragment.setupViewBody((SystemNotificationFragment) objArr2[0], (LayoutInflater) objArr2[1], (View) objArr2[2], (Bundle) objArr2[3], (JoinPoint) objArr2[4]);
        return null;
    }
}
