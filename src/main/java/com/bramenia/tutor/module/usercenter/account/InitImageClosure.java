/*
 * Closure passed to TutorAspect by initImage; run ignores its args and calls
 * ClipAvatarFragment.initImageImpl with the fragment, CropImageView and join point from state
 * slots 0, 1 and 2, returning null.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.tutor.infra.widget.image.CropImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitImageClosure extends AroundClosure {
    public InitImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClipAvatarFragment.initImageImpl((ClipAvatarFragment) state[0], (CropImageView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
