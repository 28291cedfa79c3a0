/*
 * AspectJ around closure: run ignores its own argument, casts the stored fragment and join point,
 * calls renderCustomerServicesView with them and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentActionClosure extends AroundClosure {

    public FragmentActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.renderCustomerServicesView((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
