/*
 * Lets around advice proceed into PostMomentFragment.getLayoutResIdBody with the fragment and join
 * point from state, boxing the int it returns so that run can hand back an Object.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultAroundClosure extends AroundClosure {
    public IntResultAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(PostMomentFragment.getLayoutResIdBody(((PostMomentFragment) state[0]), (JoinPoint) state[1]));
    }
}
