/*
 * Replays a coupon zone click by passing the captured fragment, view, coupon zone and join point
 * to the static click handler, then returns null because the handler is void.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import com.bramenia.tutor.module.lessonlist.base.home.model.CouponZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponZoneClosure extends AroundClosure {
    public CouponZoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.onCouponZoneClick((HomeLessonListFragment) state[0], (View) state[1], (CouponZone) state[2], (JoinPoint) state[3]);
        return null;
    }
}
