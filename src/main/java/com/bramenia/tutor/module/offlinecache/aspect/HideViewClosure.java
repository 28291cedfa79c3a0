/*
 * AspectJ around closure whose run takes the aspect, a View and the join point from slots 0 to 2
 * of its stored array and passes them to CacheAspect2.hideViewImpl, returning null.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideViewClosure extends AroundClosure {
    public HideViewClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CacheAspect2 ajc$this = (CacheAspect2)state[0];
        View view = (View)state[1];
        JoinPoint thisJoinPoint = (JoinPoint)state[2];
        CacheAspect2.hideViewImpl(ajc$this,view,thisJoinPoint);
        return null;
    }
}
