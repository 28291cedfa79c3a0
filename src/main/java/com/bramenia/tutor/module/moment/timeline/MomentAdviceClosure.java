/*
 * Resumes TimelineFragment's launch of the teacher overview page for a captured Moment from an
 * around advice.
 */
package com.bramenia.tutor.module.moment.timeline;

import com.bramenia.tutor.module.moment.model.Moment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomentAdviceClosure extends AroundClosure {
    public MomentAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the Moment, cast without conversion. Run returns null because the body is
        // void.
        TimelineFragment.launchTeacherOverviewPageBody((TimelineFragment) state[0], (Moment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
