/*
 * Closure that the crop-button listener hands to TutorAspect; run ignores its args and calls
 * ClipAvatarFragment$1.clickBody with the listener, view and join point from state slots 0, 1 and
 * 2.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CropClickClosure extends AroundClosure {
    public CropClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClipAvatarFragment$1.clickBody((ClipAvatarFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
