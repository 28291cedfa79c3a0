/*
 * Resumes TimelineFragment's show-empty-list step from an around advice, using the captured
 * fragment.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidAdviceClosureX extends AroundClosure {
    public VoidAdviceClosureX(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The run argument is ignored, so values passed to proceed cannot change the target.
        TimelineFragment.showListEmptyBody((TimelineFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
