/*
 * Runs BundleGroupsFragment.release for around advice from a two-slot array of fragment and join
 * point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.release 的原方法体
 */
public class BundleReleaseClosure extends AroundClosure {
    public BundleReleaseClosure(Object[] state) {
        super(state);
    }
    /**
     * Declares Throwable so an exception from release propagates to the proceeding advice.
     */
    @Override public Object run(Object[] _state) throws Throwable{
        Object[] state = this.state;
        BundleGroupsFragment.release((BundleGroupsFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
