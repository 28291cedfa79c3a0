/*
 * Binds a stair zone image through the static method: the int in slot one and the boolean in slot
 * three are unboxed, and the bound result is returned to the caller.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.module.lessonlist.base.home.model.StairZoneImage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StairZoneImageClosure extends AroundClosure {
    public StairZoneImageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeLessonListFragment.bindStairZoneImage((HomeLessonListFragment) state[0], Conversions.intValue(state[1]), (StairZoneImage) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
    }
}
