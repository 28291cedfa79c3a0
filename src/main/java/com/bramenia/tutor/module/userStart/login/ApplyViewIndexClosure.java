/*
 * Replays QuickLoginFragment.onGetTokenErrorBody for AspectJ around advice. The state holds the
 * fragment, a boxed int and the join point, and run returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ApplyViewIndexClosure extends AroundClosure {
    public ApplyViewIndexClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        // Conversions.intValue unboxes state[1], because Object[] can only hold the int as a
        // wrapper.
        QuickLoginFragment.onGetTokenErrorBody((QuickLoginFragment) thisObject, Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
