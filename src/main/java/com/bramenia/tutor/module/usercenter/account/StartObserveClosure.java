/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.startObserveBody with the fragment
 * and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartObserveClosure extends AroundClosure {
    public StartObserveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        NameGuideFragment.startObserveBody((NameGuideFragment) state[0], (JoinPoint) state[1]);
        // The body yields no value, so null goes back to the advice.
        return null;
    }
}
