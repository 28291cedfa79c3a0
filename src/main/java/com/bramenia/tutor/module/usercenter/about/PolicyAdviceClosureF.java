/*
 * Lets around advice proceed into AboutFragment.setupAgreementDescImpl with the fragment and
 * JoinPoint captured when the closure was built.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyAdviceClosureF extends AroundClosure {

    public PolicyAdviceClosureF(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Only the captured state is used; run's args are ignored.
        Object[] state = this.state;
        AboutFragment.setupAgreementDescImpl((AboutFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
