/*
 * Lets around advice proceed into PostMomentFragment.removeImageBody, passing the fragment, the
 * String at state[1] and the join point, and returns null since the call has no result.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringArgAroundClosure extends AroundClosure {
    public StringArgAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.removeImageBody((PostMomentFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
