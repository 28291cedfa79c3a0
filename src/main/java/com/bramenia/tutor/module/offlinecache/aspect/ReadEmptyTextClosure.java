/*
 * Lets around advice proceed into OfflineCacheLessonEpisodesFragment.readEmptyText and returns its
 * result unchanged.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadEmptyTextClosure extends AroundClosure {
    public ReadEmptyTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The fragment is in slot 0 and the JoinPoint in slot 1. The run argument is ignored in
        // favour of the captured state.
        return OfflineCacheLessonEpisodesFragment.readEmptyText((OfflineCacheLessonEpisodesFragment) closureState[0], (JoinPoint) closureState[1]);
    }
}
