/*
 * Lets an AspectJ around advice proceed into AccountInfoFragment.updateSchoolAndGradeViewBody with
 * the fragment and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateSchoolAndGradeViewClosure extends AroundClosure {
    public UpdateSchoolAndGradeViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        AccountInfoFragment.updateSchoolAndGradeViewBody((AccountInfoFragment) state[0], (JoinPoint) state[1]);
        // The body returns no value, so run returns null.
        return null;
    }
}
