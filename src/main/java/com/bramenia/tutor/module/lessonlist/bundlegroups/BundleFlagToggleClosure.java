/*
 * Runs BundleGroupsFragment.toggleFlag for around advice from a three-slot array: fragment, boxed
 * boolean, join point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.toggleFlag 的原方法体
 */
public class BundleFlagToggleClosure extends AroundClosure {
    public BundleFlagToggleClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The boolean is unboxed from state[1]; afterwards run returns null.
        BundleGroupsFragment.toggleFlag((BundleGroupsFragment)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
