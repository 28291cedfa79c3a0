/*
 * Closure that setupView passes to TutorAspect.weaveTutor. Its run casts the fragment, inflater,
 * view, saved state and join point from its state and calls applySetupView.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewClosure extends AroundClosure {
    public SetupViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The run argument is ignored. state[3] may be null when there is no saved instance state,
        // and the cast passes that null through.
        MyProductSearchFragment.applySetupView((MyProductSearchFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
