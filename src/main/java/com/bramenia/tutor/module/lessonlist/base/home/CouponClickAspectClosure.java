/*
 * Lets AspectJ around advice proceed into HomeLessonListFragment.CouponClickListener.onClickAdvice
 * with the listener, clicked View and JoinPoint captured in state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponClickAspectClosure extends AroundClosure {
    public CouponClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.CouponClickListener.onClickAdvice((HomeLessonListFragment.CouponClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        // Null is returned because the click body returns nothing.
        return null;
    }
}
