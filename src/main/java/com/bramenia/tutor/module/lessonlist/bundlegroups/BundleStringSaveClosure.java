/*
 * Runs BundleGroupsFragment.saveString for around advice with the fragment, two strings and the
 * join point from its array.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.saveString 的原方法体
 */
public class BundleStringSaveClosure extends AroundClosure {
    public BundleStringSaveClosure(Object[] state) {
        super(state);
    }
    /**
     * Throwable is declared so errors from saveString reach the advice unchanged.
     */
    @Override public Object run(Object[] _state) throws Throwable{
        Object[] state = this.state;
        // A null string in either slot passes through its cast as null.
        BundleGroupsFragment.saveString((BundleGroupsFragment)state[0], (String)(String) state[1], (String)(String) state[2], (JoinPoint)state[3]);
        return null;
    }
}
