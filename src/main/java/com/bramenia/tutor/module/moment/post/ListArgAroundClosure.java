/*
 * Lets around advice proceed into PostMomentFragment.doPostBody, passing the fragment, the raw
 * List at state[1] and the join point, then returning null because the call has no result.
 */
package com.bramenia.tutor.module.moment.post;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListArgAroundClosure extends AroundClosure {
    public ListArgAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.doPostBody((PostMomentFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
