/*
 * Lets around advice proceed into OfflineCacheLessonEpisodesFragment.resolvePresenter and returns
 * its result unchanged.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResolvePresenterClosure extends AroundClosure {
    public ResolvePresenterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The fragment is in slot 0 and the JoinPoint in slot 1, both taken from the state
        // captured when the closure was built.
        return OfflineCacheLessonEpisodesFragment.resolvePresenter((OfflineCacheLessonEpisodesFragment) closureState[0], (JoinPoint) closureState[1]);
    }
}
