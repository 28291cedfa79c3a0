/*
 * AspectJ around closure whose run takes the aspect, an OfflineCache and the join point from slots
 * 0 to 2 and passes them to CacheAspect2.saveCacheImpl.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.model.common.offlinecache.OfflineCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveCacheClosure extends AroundClosure {
    public SaveCacheClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CacheAspect2 ajc$this = (CacheAspect2)state[0];
        OfflineCache offlineCache = (OfflineCache)state[1];
        JoinPoint thisJoinPoint = (JoinPoint)state[2];
        CacheAspect2.saveCacheImpl(ajc$this, offlineCache, thisJoinPoint);
        // The target yields no value, so null is returned.
        return null;
    }
}
