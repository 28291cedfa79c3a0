/*
 * Lets an AspectJ around advice proceed into MyAvatarFragment.handleNeverAskAgain with the
 * fragment and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleNeverAskAgainClosure extends AroundClosure {
    public HandleNeverAskAgainClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // Slot 0 must hold a MyAvatarFragment, or the cast throws ClassCastException.
        MyAvatarFragment.handleNeverAskAgain((MyAvatarFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
