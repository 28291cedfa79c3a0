/*
 * Around-closure for onCreateView. run ignores its args and casts the captured fragment, inflater,
 * container, saved state and JoinPoint from slots 0 to 4. It returns the built view, which is null
 * when no subject was found.
 */
package com.bramenia.tutor.module.assessment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AssessmentItemListFragment.onCreateView_aroundBody2((AssessmentItemListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
