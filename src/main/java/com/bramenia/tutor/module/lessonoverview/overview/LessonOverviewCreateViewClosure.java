/*
 * AspectJ around-closure that calls the fragment's createViewAdvice with the fragment,
 * LayoutInflater, ViewGroup, Bundle and JoinPoint from state slots 0 to 4.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonOverviewCreateViewClosure extends AroundClosure {
    public LessonOverviewCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Unlike the other closures here, it passes the advice's result back instead of null.
        return LessonOverviewFragment.createViewAdvice((LessonOverviewFragment) this.state[0], (LayoutInflater) this.state[1], (ViewGroup) this.state[2], (Bundle) this.state[3], (JoinPoint) this.state[4]);
    }
}
