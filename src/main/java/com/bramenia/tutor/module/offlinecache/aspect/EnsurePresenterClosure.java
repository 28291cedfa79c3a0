/*
 * Lets around advice proceed into OfflineCacheLessonEpisodesFragment.ensurePresenter and returns
 * the value it gives back.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnsurePresenterClosure extends AroundClosure {
    public EnsurePresenterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] closureState = this.state;
        return OfflineCacheLessonEpisodesFragment.ensurePresenter((OfflineCacheLessonEpisodesFragment) closureState[0], (JoinPoint) closureState[1]);
    }
}
