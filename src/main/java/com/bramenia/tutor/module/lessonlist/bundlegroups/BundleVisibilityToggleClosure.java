/*
 * Runs BundleGroupsFragment.setVisible for around advice from a three-slot array of fragment,
 * boxed boolean and join point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.setVisible 的原方法体
 */
public class BundleVisibilityToggleClosure extends AroundClosure {
    public BundleVisibilityToggleClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // state[1] is unboxed to the primitive flag; run then returns null.
        BundleGroupsFragment.setVisible((BundleGroupsFragment)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
