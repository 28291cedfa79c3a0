/*
 * Lets AspectJ around advice proceed into QuickLoginFragment.showLoadingBody. run replays it from
 * the stored fragment and join point at state indexes 0 and 1, and returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyViewRefreshClosure extends AroundClosure {
    public ApplyViewRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        QuickLoginFragment.showLoadingBody((QuickLoginFragment) thisObject, (JoinPoint) state[1]);
        return null;
    }
}
