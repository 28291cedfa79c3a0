/*
 * AspectJ around closure whose run takes the presenter and join point from slots 0 and 1 and
 * returns the result of DownloadingPresenter.requestDataImpl unchanged.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CurrentCacheClosure extends AroundClosure {
    public CurrentCacheClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        DownloadingPresenter ajc$this = (DownloadingPresenter)state[0];
        JoinPoint thisJoinPoint = (JoinPoint)state[1];
        Object ajc$result = DownloadingPresenter.requestDataImpl(ajc$this,thisJoinPoint);
        return ajc$result;
    }
}
