/*
 * Holds a fragment, an EpisodeCalendar and a join point so that around advice can proceed into
 * MyCourseCalendarFragment.setCalendarImpl; run returns null.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the original setCalendar body.
public class EpisodeCalendarClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        MyCourseCalendarFragment.setCalendarImpl((MyCourseCalendarFragment) objArr[0], (EpisodeCalendar) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }

    public EpisodeCalendarClosure(Object[] args) {
        super(args);
    }
}
