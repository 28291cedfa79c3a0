/*
 * AspectJ around closure that resumes a start-download decision: run takes the presenter, an
 * OfflineCache, a wifi flag and the join point from slots 0 to 3 and calls
 * DownloadingPresenter.startDownloadIfNeedImpl.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.model.common.offlinecache.OfflineCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CanCacheClosure extends AroundClosure {
    public CanCacheClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        DownloadingPresenter ajc$this = (DownloadingPresenter)state[0];
        OfflineCache offlineCache = (OfflineCache)state[1];
        // Slot 2 holds a boxed Boolean, unboxed here into the primitive flag.
        boolean startWifi = Conversions.booleanValue(state[2]);
        JoinPoint thisJoinPoint = (JoinPoint)state[3];
        boolean ajc$result = DownloadingPresenter.startDownloadIfNeedImpl(ajc$this,offlineCache,startWifi,thisJoinPoint);
        // The primitive result is boxed again because run must return an Object.
        return Conversions.booleanObject(ajc$result);
    }
}
