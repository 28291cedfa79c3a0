/*
 * Continues an intercepted setMentorQAUserGuideShowed call, running its static body with the
 * presenter and join point kept in state.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of setMentorQAUserGuideShowed. */
public class SetMentorQAUserGuideShowedClosure extends AroundClosure {
    /**
     * AroundClosure keeps this array and it is read on each run, so it must start with the
     * presenter followed by the join point.
     */
    public SetMentorQAUserGuideShowedClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyProductListPresenter.setMentorQAUserGuideShowedAroundBody((MyProductListPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
