/*
 * Binds a stair zone into a linear layout by calling the static binder with the captured fragment,
 * layout, zone and join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.widget.LinearLayout;

import com.bramenia.tutor.module.lessonlist.base.home.model.StairZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StairZoneLayoutClosure extends AroundClosure {
    public StairZoneLayoutClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The binder is void, so null follows, and any Throwable it throws leaves run unchanged.
        HomeLessonListFragment.bindStairZone((HomeLessonListFragment) state[0], (LinearLayout) state[1], (StairZone) state[2], (JoinPoint) state[3]);
        return null;
    }
}
