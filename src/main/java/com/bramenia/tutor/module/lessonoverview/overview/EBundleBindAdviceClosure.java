/*
 * Resumes LessonOverviewFragment.bindBundle from AspectJ around advice, using arguments captured
 * when the closure was built.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EBundleBindAdviceClosure extends AroundClosure {
    public EBundleBindAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The run argument is ignored; slots 0 to 2 of the constructor array must hold fragment,
        // Bundle and join point.
        Object[] objArr = this.state;
        LessonOverviewFragment.bindBundle((LessonOverviewFragment) objArr[0], (Bundle) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
