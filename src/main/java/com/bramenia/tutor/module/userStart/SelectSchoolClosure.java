/*
 * AspectJ around closure that runs SelectSchoolFragment.onSchoolSelect with the fragment, the
 * School at state index 1 and the join point at index 2. It ignores its run argument and returns
 * null.
 */
package com.bramenia.tutor.module.userStart;

import com.bramenia.tutor.infra.model.user.School;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectSchoolClosure extends AroundClosure {
    public SelectSchoolClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) throws Throwable {
        SelectSchoolFragment.onSchoolSelect((SelectSchoolFragment) this.state[0], (School) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
