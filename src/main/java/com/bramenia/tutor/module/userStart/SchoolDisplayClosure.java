/*
 * AspectJ around closure that runs SelectSchoolFragment.updateSchool with the fragment, the School
 * at state index 1 and the join point at index 2. It returns null because the wrapped method is
 * void.
 */
package com.bramenia.tutor.module.userStart;

import com.bramenia.tutor.infra.model.user.School;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchoolDisplayClosure extends AroundClosure {
    public SchoolDisplayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        SelectSchoolFragment.updateSchool((SelectSchoolFragment) this.state[0], (School) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
