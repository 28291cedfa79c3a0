/*
 * Lets around advice proceed into PostMomentFragment.allImagesValid with the fragment and join
 * point held in state, boxing the boolean result because run must return an Object.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultAroundClosure extends AroundClosure {
    public BooleanResultAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(PostMomentFragment.allImagesValid((PostMomentFragment) state[0], (JoinPoint) state[1]));
    }
}
