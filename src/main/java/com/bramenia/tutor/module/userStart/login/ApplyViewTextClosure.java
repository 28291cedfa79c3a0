/*
 * Replays QuickLoginFragment.onQuickLoginBody for AspectJ around advice. The state holds the
 * fragment, a String and the join point, in that order, and run returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyViewTextClosure extends AroundClosure {
    public ApplyViewTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        QuickLoginFragment.onQuickLoginBody((QuickLoginFragment) thisObject, (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
