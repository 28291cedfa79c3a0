/*
 * Runs BundleGroupsFragment.refreshStart for around advice, using the fragment and join point kept
 * in its state array.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.refreshStart 的原方法体
 */
public class BundleRefreshStartClosure extends AroundClosure {
    public BundleRefreshStartClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // Each run replays the array held by this closure, so repeated runs pass the same
        // arguments.
        BundleGroupsFragment.refreshStart((BundleGroupsFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
