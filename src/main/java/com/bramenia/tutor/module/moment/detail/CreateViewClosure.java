/*
 * Replays the fragment's view-creation body for around advice: the inflater, container and Bundle
 * sit in state slots 1 to 3, between the fragment and the join point, and the body's result is
 * returned.
 */
package com.bramenia.tutor.module.moment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        // A null in this slot casts without error and reaches the body as null.
        Bundle bundle = (Bundle) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return MomentDetailFragment.createView_aroundBody10(ajc$this, inflater, container, bundle, joinPoint);
    }
}
