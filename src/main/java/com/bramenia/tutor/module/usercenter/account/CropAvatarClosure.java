/*
 * Closure passed to TutorAspect by cropAvatar; run ignores its args and calls
 * ClipAvatarFragment.cropAvatarImpl with the fragment, crop view and join point from state slots
 * 0, 1 and 2, returning null.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.tutor.infra.widget.image.CropImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CropAvatarClosure extends AroundClosure {
    public CropAvatarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClipAvatarFragment.cropAvatarImpl((ClipAvatarFragment) state[0], (CropImageView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
