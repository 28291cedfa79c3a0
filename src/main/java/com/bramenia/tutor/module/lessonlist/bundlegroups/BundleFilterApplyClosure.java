/*
 * Runs BundleGroupsFragment.applyFilter for around advice, replaying the fragment, a FilterEntry
 * and the join point from its state array.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import com.bramenia.tutor.module.lesson.filter.model.FilterEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.applyFilter 的原方法体
 */
public class BundleFilterApplyClosure extends AroundClosure {
    public BundleFilterApplyClosure(Object[] state) {
        super(state);
    }
    /**
     * Throwable is declared so failures in applyFilter reach the proceeding advice unchanged.
     */
    @Override public Object run(Object[] _state) throws Throwable{
        Object[] state = this.state;
        // Slot order is fragment, entry, join point; a null entry passes through the cast
        // unchanged.
        BundleGroupsFragment.applyFilter((BundleGroupsFragment)state[0], (FilterEntry)(com.bramenia.tutor.module.lesson.filter.model.FilterEntry) state[1], (JoinPoint)state[2]);
        return null;
    }
}
