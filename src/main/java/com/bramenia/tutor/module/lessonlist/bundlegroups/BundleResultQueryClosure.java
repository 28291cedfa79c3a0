/*
 * Runs BundleGroupsFragment.queryResult for around advice and returns whatever object it produces
 * unchanged.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.queryResult 的原方法体并返回其结果
 */
public class BundleResultQueryClosure extends AroundClosure {
    public BundleResultQueryClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The result is returned directly with no conversion, so a null result stays null.
        return BundleGroupsFragment.queryResult((BundleGroupsFragment)state[0], (JoinPoint)state[1]);
    }
}
