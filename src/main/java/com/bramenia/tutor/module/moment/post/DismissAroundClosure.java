/*
 * Lets around advice proceed into PostMomentFragment.uploadImagePermissionBody using the fragment
 * and join point stored in state; the array passed to run is ignored and null is returned.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissAroundClosure extends AroundClosure {
    public DismissAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.uploadImagePermissionBody((PostMomentFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
