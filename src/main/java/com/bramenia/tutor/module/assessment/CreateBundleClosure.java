/*
 * Around-closure for createBundle. run ignores its args and passes the captured Subject in slot 0
 * and JoinPoint in slot 1 to createBundle_aroundBody0, returning its Bundle.
 */
package com.bramenia.tutor.module.assessment;

import com.bramenia.tutor.model.common.Subject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateBundleClosure extends AroundClosure {
    public CreateBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AssessmentItemListFragment.createBundle_aroundBody0((Subject) state[0], (JoinPoint) state[1]);
    }
}
