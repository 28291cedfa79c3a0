/*
 * AspectJ around closure whose run takes a DownloadingPresenter, a list and the join point from
 * slots 0 to 2 of its stored array and passes them to DownloadingPresenter.pauseAllImpl.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyListCacheClosure extends AroundClosure {
    public ApplyListCacheClosure(Object[] args) { super(args); }
    public Object run(Object[] args) throws Throwable{
        Object[] state = ((Object[])this.state);
        DownloadingPresenter ajc$this = (DownloadingPresenter)state[0];
        List editState = (List)state[1];
        JoinPoint thisJoinPoint = (JoinPoint)state[2];
        DownloadingPresenter.pauseAllImpl(ajc$this,editState,thisJoinPoint);
        // The target yields no value, so run returns null.
        return null;
    }
}
