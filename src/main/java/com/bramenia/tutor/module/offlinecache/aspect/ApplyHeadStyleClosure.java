/*
 * Lets around advice proceed into OfflineCacheLessonEpisodesFragment.applyHeadStyle using the
 * fragment, view and join point captured at construction.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyHeadStyleClosure extends AroundClosure {
    public ApplyHeadStyleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The slots are read from this.state in the fixed order fragment, View, JoinPoint. The run
        // argument is ignored, and null stands for the void result.
        OfflineCacheLessonEpisodesFragment.applyHeadStyle((OfflineCacheLessonEpisodesFragment) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
