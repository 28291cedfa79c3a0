/*
 * Lets an AspectJ around advice proceed into MyAvatarFragment.saveAvatarState with the fragment, a
 * Bundle and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveAvatarStateClosure extends AroundClosure {
    public SaveAvatarStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // Slot 1 may be null, since casting null to Bundle succeeds and the body receives it
        // unchanged.
        MyAvatarFragment.saveAvatarState((MyAvatarFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
