/*
 * Runs BundleGroupsFragment.clear for around advice, using the fragment and join point packed into
 * its state array.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.clear 的原方法体
 */
public class BundleClearClosure extends AroundClosure {
    public BundleClearClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        // The run parameter is unused; the array held since construction supplies both arguments.
        Object[] state = this.state;
        BundleGroupsFragment.clear((BundleGroupsFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
