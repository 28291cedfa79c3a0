/*
 * Lets around advice proceed into PostMomentFragment.updatePostBtnStateBody using the fragment at
 * state[0] and the join point at state[1], then returns null.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdatePostBtnStateAroundClosure extends AroundClosure {
    public UpdatePostBtnStateAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.updatePostBtnStateBody((PostMomentFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
