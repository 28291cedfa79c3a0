/*
 * AspectJ around closure whose run takes a DownloadFragment, the item list and the join point from
 * slots 0 to 2 of its stored array and forwards them to DownloadFragment.applyListImpl.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyListFragmentClosure extends AroundClosure {
    public ApplyListFragmentClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        DownloadFragment ajc$this = (DownloadFragment)state[0];
        List items = (List)state[1];
        JoinPoint thisJoinPoint = (JoinPoint)state[2];
        DownloadFragment.applyListImpl(ajc$this, items, thisJoinPoint);
        // The target yields no value, so null is returned.
        return null;
    }
}
