/*
 * Lets around advice proceed into PostMomentFragment.takePhotoBody with the fragment at state[0]
 * and the join point at state[1], returning null as there is no result.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TakePhotoAroundClosure extends AroundClosure {
    public TakePhotoAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.takePhotoBody((PostMomentFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
