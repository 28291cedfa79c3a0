package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that proceeds into NameGuideFragment.updateAvatarBody for an around advice.
 */
public class UpdateAvatarClosure extends AroundClosure {
    public UpdateAvatarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // The String in slot one is passed on without conversion or null check.
        NameGuideFragment.updateAvatarBody((NameGuideFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
