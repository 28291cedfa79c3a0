/*
 * Runs BundleGroupsFragment.handleError for around advice, passing on the stored fragment,
 * NetApiException and join point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.handleError 的原方法体
 */
public class BundleErrorHandleClosure extends AroundClosure {
    public BundleErrorHandleClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The exception in state[1] is only cast, not copied; a slot holding another type fails
        // with ClassCastException before handleError runs.
        BundleGroupsFragment.handleError((BundleGroupsFragment)state[0], (NetApiException)(com.bramenia.tutor.infra.api.base.NetApiException) state[1], (JoinPoint)state[2]);
        return null;
    }
}
