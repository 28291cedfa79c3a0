/*
 * A closure that returns the fragment's lazily created presenter, reading the fragment from state
 * index 0 and the join point from index 1.
 */
package com.bramenia.tutor.module.assessment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetPresenterClosure extends AroundClosure {

    public GetPresenterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thiz) {
        Object[] state = this.state;
        return AssessmentRecordListFragment.createPresenterInstance(
                (AssessmentRecordListFragment) state[0]
                , (JoinPoint) state[1]);
    }
}
