/*
 * Runs BundleGroupsFragment.loadList for around advice with the stored fragment, a raw List, a
 * boxed boolean and the join point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.loadList 的原方法体
 */
public class BundleListLoadClosure extends AroundClosure {
    public BundleListLoadClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The List is passed as a raw type, so its element type is not checked here; state[2] is
        // unboxed to boolean.
        BundleGroupsFragment.loadList((BundleGroupsFragment)state[0], (List)(List) state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
