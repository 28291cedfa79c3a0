/*
 * AspectJ around closure for a pause decision: run takes the presenter, an OfflineCache and the
 * join point from slots 0 to 2 and calls DownloadingPresenter.pauseDownloadIfNeedImpl.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.model.common.offlinecache.OfflineCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsCachedClosure extends AroundClosure {
    public IsCachedClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        DownloadingPresenter ajc$this = (DownloadingPresenter)state[0];
        OfflineCache offlineCache = (OfflineCache)state[1];
        JoinPoint thisJoinPoint = (JoinPoint)state[2];
        boolean ajc$result = DownloadingPresenter.pauseDownloadIfNeedImpl(ajc$this,offlineCache,thisJoinPoint);
        // The primitive boolean result is boxed, since run must return an Object.
        return Conversions.booleanObject(ajc$result);
    }
}
