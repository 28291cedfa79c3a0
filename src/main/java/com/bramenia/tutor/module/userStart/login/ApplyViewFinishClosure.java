/*
 * Lets AspectJ around advice proceed into QuickLoginFragment.switchToLoginFragmentBody. run casts
 * state index 0 to the fragment and index 1 to the join point, and returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyViewFinishClosure extends AroundClosure {
    public ApplyViewFinishClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        QuickLoginFragment.switchToLoginFragmentBody((QuickLoginFragment) thisObject, (JoinPoint) state[1]);
        return null;
    }
}
