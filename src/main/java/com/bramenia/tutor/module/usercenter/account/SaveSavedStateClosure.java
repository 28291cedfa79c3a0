/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.saveSavedStateBody with the
 * fragment, a Bundle and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveSavedStateClosure extends AroundClosure {
    public SaveSavedStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // A null Bundle in slot 1 casts without error and reaches the body as null.
        NameGuideFragment.saveSavedStateBody((NameGuideFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
