/*
 * AspectJ around closure whose run takes the DownloadFragment and join point from slots 0 and 1,
 * calls DownloadFragment.releaseImpl and returns null.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseClosure extends AroundClosure {
    public ReleaseClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        DownloadFragment ajc$this = (DownloadFragment)state[0];
        JoinPoint thisJoinPoint = (JoinPoint)state[1];
        DownloadFragment.releaseImpl(ajc$this, thisJoinPoint);
        return null;
    }
}
