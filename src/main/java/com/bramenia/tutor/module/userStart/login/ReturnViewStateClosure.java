/*
 * Replays QuickLoginFragment.getViewStateBody for AspectJ around advice and passes its result back
 * through run. The fragment is at state index 0 and the join point at index 1.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnViewStateClosure extends AroundClosure {
    public ReturnViewStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return QuickLoginFragment.getViewStateBody((QuickLoginFragment) thisObject, (JoinPoint) state[1]);
    }
}
