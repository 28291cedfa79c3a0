/*
 * Lets around advice proceed into PostMomentFragment.pickImagePermissionBody using the fragment
 * and join point captured in state; the array passed to run is never read.
 */
package com.bramenia.tutor.module.moment.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImagePermissionAroundClosure extends AroundClosure {
    public PickImagePermissionAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.pickImagePermissionBody((PostMomentFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
