/*
 * Closure passed to TutorAspect by onCreate; run calls ClipAvatarFragment.initArguments with the
 * fragment, saved-state bundle and join point from state slots 0, 1 and 2.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClipAvatarFragment.initArguments((ClipAvatarFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
