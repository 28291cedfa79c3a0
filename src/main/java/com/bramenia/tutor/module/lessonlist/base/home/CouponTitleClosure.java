/*
 * Returns the coupon title from the fragment's static getter, with the fragment in slot zero and
 * the join point in slot one.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponTitleClosure extends AroundClosure {
    public CouponTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeLessonListFragment.getCouponTitle((HomeLessonListFragment) state[0], (JoinPoint) state[1]);
    }
}
