/*
 * Replays QuickLoginFragment.getPresenter9Body for AspectJ around advice and returns its result.
 * The state holds the fragment, then the join point.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnViewReadyClosure extends AroundClosure {
    public ReturnViewReadyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return QuickLoginFragment.getPresenter9Body((QuickLoginFragment) thisObject, (JoinPoint) state[1]);
    }
}
