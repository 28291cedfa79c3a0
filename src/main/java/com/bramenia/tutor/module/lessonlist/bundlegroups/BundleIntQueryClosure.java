/*
 * Runs BundleGroupsFragment.queryIndex for around advice, reading the fragment and join point from
 * the stored array.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.queryIndex 的原方法体并返回装箱后的结果
 */
public class BundleIntQueryClosure extends AroundClosure {
    public BundleIntQueryClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The int result is boxed with Conversions.intObject because run returns Object; a result
        // of 0 returns an Integer holding 0, not null.
        return Conversions.intObject(BundleGroupsFragment.queryIndex((BundleGroupsFragment)state[0], (JoinPoint)state[1]));
    }
}
