/*
 * Around-closure for getPresenter. run ignores its args and calls getPresenter_aroundBody10 with
 * the captured fragment (slot 0) and JoinPoint (slot 1), returning the presenter.
 */
package com.bramenia.tutor.module.assessment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreatePresenterClosure extends AroundClosure {
    public CreatePresenterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AssessmentItemListFragment.getPresenter_aroundBody10((AssessmentItemListFragment) state[0], (JoinPoint) state[1]);
    }
}
