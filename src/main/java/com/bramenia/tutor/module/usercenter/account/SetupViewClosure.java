/*
 * Closure passed to TutorAspect by setupView. Its five state slots hold the fragment, inflater,
 * content view, saved-state bundle and join point, which run forwards in that order to
 * ClipAvatarFragment.setupViewImpl.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewClosure extends AroundClosure {
    public SetupViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClipAvatarFragment.setupViewImpl((ClipAvatarFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
