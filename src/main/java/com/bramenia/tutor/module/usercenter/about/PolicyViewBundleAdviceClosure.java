/*
 * Lets around advice proceed into NpsFragment.onViewCreatedAdvice, passing the fragment, created
 * View, saved-state Bundle and JoinPoint held in state.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyViewBundleAdviceClosure extends AroundClosure {

    public PolicyViewBundleAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Four slots are read by fixed index; a different order fails the casts.
        Object[] state = this.state;
        NpsFragment.onViewCreatedAdvice((NpsFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
