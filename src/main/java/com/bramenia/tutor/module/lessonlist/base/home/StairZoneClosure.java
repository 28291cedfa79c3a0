/*
 * Replays a click on a stair zone by passing the fragment, stair zone and join point from state
 * slots zero to two to the static handler.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.module.lessonlist.base.home.model.StairZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StairZoneClosure extends AroundClosure {
    public StairZoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.onStairZoneClick((HomeLessonListFragment) state[0], (StairZone) state[1], (JoinPoint) state[2]);
        return null;
    }
}
