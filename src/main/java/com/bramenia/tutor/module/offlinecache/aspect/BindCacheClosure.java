/*
 * Lets an AspectJ around advice carry on with binding a cache record: run takes the fragment, the
 * OfflineCache and the join point from the captured state and calls DownloadFragment.bindCache.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.model.common.offlinecache.OfflineCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindCacheClosure extends AroundClosure {

    public BindCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must hold an OfflineCache. A value of another type fails at the cast.
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        OfflineCache cache = (OfflineCache) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        DownloadFragment.bindCache(target, cache, joinPoint);
        return null;
    }
}
