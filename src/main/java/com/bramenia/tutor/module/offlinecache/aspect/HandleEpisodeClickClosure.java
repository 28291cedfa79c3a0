/*
 * Lets around advice proceed into OfflineCacheLessonEpisodesFragment.handleEpisodeClick with the
 * clicked OfflineCache entry.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.model.common.offlinecache.OfflineCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleEpisodeClickClosure extends AroundClosure {
    public HandleEpisodeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] closureState = this.state;
        OfflineCacheLessonEpisodesFragment.handleEpisodeClick((OfflineCacheLessonEpisodesFragment) closureState[0], (OfflineCache) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
