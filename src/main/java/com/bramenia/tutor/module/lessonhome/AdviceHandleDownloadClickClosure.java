/*
 * Captures a download click so around advice can proceed into the nested DownloadClickListener's
 * static handleDownloadClick. Any Throwable it raises escapes to the advice.
 */
package com.bramenia.tutor.module.lessonhome;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'handleDownloadClick' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment$DownloadClickListener'
public class AdviceHandleDownloadClickClosure extends AroundClosure {
    public AdviceHandleDownloadClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The order is listener, clicked View, JoinPoint, matching the array given to the
        // constructor.
        LessonHomeFragment.DownloadClickListener.handleDownloadClick((LessonHomeFragment.DownloadClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
