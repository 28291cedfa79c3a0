/*
 * Runs BundleGroupsFragment.savePair for around advice, replaying the fragment, two strings and
 * the join point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.savePair 的原方法体
 */
public class BundleStringPairClosure extends AroundClosure {
    public BundleStringPairClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The strings are passed in slot order 1 then 2; packing them reversed would swap the two
        // arguments.
        BundleGroupsFragment.savePair((BundleGroupsFragment)state[0], (String)(String) state[1], (String)(String) state[2], (JoinPoint)state[3]);
        return null;
    }
}
