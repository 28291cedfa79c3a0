/*
 * AspectJ around closure whose run takes the presenter, a list and the join point from slots 0 to
 * 2 of its stored array and passes them to DownloadingPresenter.startAllImpl.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearListClosure extends AroundClosure {
    public ClearListClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        DownloadingPresenter ajc$this = (DownloadingPresenter)state[0];
        List editState = (List)state[1];
        JoinPoint thisJoinPoint = (JoinPoint)state[2];
        DownloadingPresenter.startAllImpl(ajc$this, editState, thisJoinPoint);
        // The target yields no value, so null is returned.
        return null;
    }
}
