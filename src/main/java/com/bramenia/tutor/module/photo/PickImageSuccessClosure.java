/*
 * Holds the fragment, picked image Uri and join point; when the advice proceeds, run calls
 * runOnPickImageSuccess, the real onPickImageSuccess body, and returns null.
 */
package com.bramenia.tutor.module.photo;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImageSuccessClosure extends AroundClosure {

    public PickImageSuccessClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoTakeFragment.runOnPickImageSuccess((PhotoTakeFragment) state[0], (Uri) state[1], (JoinPoint) state[2]);
        return null;
    }
}
