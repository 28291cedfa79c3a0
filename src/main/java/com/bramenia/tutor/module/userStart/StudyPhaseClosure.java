/*
 * AspectJ around closure that returns the result of SelectSchoolFragment.createBundle. Its state
 * index 0 holds a StudyPhase rather than a fragment, and index 1 holds the join point.
 */
package com.bramenia.tutor.module.userStart;

import com.bramenia.tutor.infra.model.user.StudyPhase;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StudyPhaseClosure extends AroundClosure {
    public StudyPhaseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        return SelectSchoolFragment.createBundle((StudyPhase) this.state[0], (JoinPoint) this.state[1]);
    }
}
