/*
 * AspectJ around closure that rebuilds MessageListFragment's view-creation call from its captured
 * state and returns the body's result.
 */
package com.bramenia.tutor.module.moment.aspect;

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
        // Slots: fragment, inflater, parent ViewGroup, saved Bundle, join point; the order must
        // match the array given to the constructor.
        return MessageListFragment.onCreateViewBody((MessageListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
