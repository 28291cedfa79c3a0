/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.restoreSavedState with the
 * fragment, a Bundle and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RestoreSavedStateClosure extends AroundClosure {
    public RestoreSavedStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // A null Bundle in slot 1 passes the cast and is handed to the body as null.
        NameGuideFragment.restoreSavedState((NameGuideFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
