/*
 * Runs BundleGroupsFragment.bindItem for around advice, replaying a five-slot array: fragment,
 * LessonGroupListItem, two ints and the join point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import com.bramenia.tutor.model.common.lesson.LessonGroupListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.bindItem 的原方法体
 */
public class BundleItemBindClosure extends AroundClosure {
    public BundleItemBindClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // Slots 2 and 3 are unboxed to int in that order; packing them swapped would silently swap
        // the two int arguments.
        BundleGroupsFragment.bindItem((BundleGroupsFragment)state[0], (LessonGroupListItem)state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint)state[4]);
        return null;
    }
}
