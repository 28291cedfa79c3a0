/*
 * Runs BundleGroupsFragment.setEnabled for around advice from a packed array holding the fragment,
 * a boxed boolean and the join point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.setEnabled 的原方法体
 */
public class BundleEnabledSetClosure extends AroundClosure {
    public BundleEnabledSetClosure(Object[] state) {
        super(state);
    }
    /**
     * Declares Throwable so any exception from setEnabled passes straight to the advice that
     * proceeds.
     */
    @Override public Object run(Object[] _state) throws Throwable{
        Object[] state = this.state;
        // state[1] is unboxed to a primitive boolean, so it must hold a Boolean.
        BundleGroupsFragment.setEnabled((BundleGroupsFragment)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
