/*
 * Closure that the cancel-button listener hands to TutorAspect; run ignores its args and calls
 * ClipAvatarFragment$2.clickBody with the listener, view and join point captured in state slots 0,
 * 1 and 2.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {
    public CancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClipAvatarFragment$2.clickBody((ClipAvatarFragment$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
