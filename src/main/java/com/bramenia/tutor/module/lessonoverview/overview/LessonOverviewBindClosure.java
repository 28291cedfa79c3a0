/*
 * AspectJ around-closure that calls the fragment's setupTitleDescAdvice with the fragment, a
 * LinearLayout, a List and the JoinPoint from state slots 0 to 3.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.widget.LinearLayout;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonOverviewBindClosure extends AroundClosure {
    public LessonOverviewBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is ignored; the result is always null.
        LessonOverviewFragment.setupTitleDescAdvice((LessonOverviewFragment) this.state[0], (LinearLayout) this.state[1], (List) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
