/*
 * Lets around advice on the body setup proceed: run reads only the state captured at construction
 * and calls the static doSetupBody, which holds the real body.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds the fragment, the body view and the join point. A void method, so run returns null.
 */
public class SetupBodyClosure extends AroundClosure {
    public SetupBodyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The index order must match how the fragment packed state.
        KeynotePagesFragment.doSetupBody((KeynotePagesFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
