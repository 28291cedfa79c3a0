/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.getViewModel9Body with the fragment
 * and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetViewModel9Closure extends AroundClosure {
    public GetViewModel9Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        NameGuideFragment.getViewModel9Body((NameGuideFragment) state[0], (JoinPoint) state[1]);
        // After the call, run gives the advice null rather than any value from the body.
        return null;
    }
}
