/*
 * Lets around advice proceed into PostMomentFragment.onCreateViewBody, casting state entries back
 * to the fragment, inflater, parent group, saved-state bundle and join point, and returns the view
 * that call produces unchanged.
 */
package com.bramenia.tutor.module.moment.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewAroundClosure extends AroundClosure {
    public CreateViewAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return PostMomentFragment.onCreateViewBody(
            (PostMomentFragment) state[0],
            (LayoutInflater) state[1],
            (ViewGroup) state[2],
            (Bundle) state[3],
            (JoinPoint) state[4]
        );
    }
}
