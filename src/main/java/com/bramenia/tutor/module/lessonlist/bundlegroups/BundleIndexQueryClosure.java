/*
 * Runs BundleGroupsFragment.queryPosition for around advice and hands back its int result boxed,
 * since run must return an Object.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.queryPosition 的原方法体并返回装箱后的结果
 */
public class BundleIndexQueryClosure extends AroundClosure {
    public BundleIndexQueryClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state) throws Throwable{
        Object[] state = this.state;
        // For example a position of 3 comes back as an Integer holding 3, which the advice can
        // unbox again.
        return Conversions.intObject(BundleGroupsFragment.queryPosition((BundleGroupsFragment)state[0], (JoinPoint)state[1]));
    }
}
