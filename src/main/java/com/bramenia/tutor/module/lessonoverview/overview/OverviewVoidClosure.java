/*
 * Around closure for a call without a result: it passes the stored aspect, View, Bundle and
 * JoinPoint to LessonOverviewAspect.adviseView.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OverviewVoidClosure extends AroundClosure {
    public OverviewVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArray = this.state;
        LessonOverviewAspect.adviseView((LessonOverviewAspect)objArray[0], (View)objArray[1], (Bundle)objArray[2], (JoinPoint)objArray[3]);
        // Null is returned because the advised call yields no value.
        return null;
    }
}
