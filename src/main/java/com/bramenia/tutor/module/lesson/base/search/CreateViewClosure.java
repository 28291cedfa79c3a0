/*
 * Replays BaseSearchFragment.applySetupView from the captured state. The state must hold the
 * fragment, inflater, view, saved Bundle and join point in slots 0 to 4, in that order. Since the
 * call is void, run returns null.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseSearchFragment.applySetupView((BaseSearchFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
