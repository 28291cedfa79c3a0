/*
 * AspectJ around closure whose run takes the presenter, an OfflineCache and the join point from
 * slots 0 to 2 and calls DownloadingPresenter.changeDownloadStateImpl.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.model.common.offlinecache.OfflineCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveCacheClosure extends AroundClosure {
    public RemoveCacheClosure(Object[] args) { super(args); }
    /**
     * Declared to throw Throwable, so anything the target throws reaches the proceed caller
     * unwrapped.
     */
    public Object run(Object[] args) throws Throwable{
        Object[] state = ((Object[])this.state);
        DownloadingPresenter ajc$this = (DownloadingPresenter)state[0];
        OfflineCache offlineCache = (OfflineCache)state[1];
        JoinPoint thisJoinPoint = (JoinPoint)state[2];
        DownloadingPresenter.changeDownloadStateImpl(ajc$this,offlineCache,thisJoinPoint);
        return null;
    }
}
