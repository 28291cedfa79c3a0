/*
 * Lets the around advice on onCreateView proceed into the real body. run ignores its args and
 * casts state by position: the fragment, inflater, container, saved state and then the join point.
 * Whoever builds the array must keep that order, and the impl's view is returned.
 */
package com.bramenia.tutor.module.imageviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of ImageViewerFragment.onCreateView: proceeds into onCreateViewImpl with the arguments
 * held in state, the join point last.
 */
public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return ImageViewerFragment.onCreateViewImpl((ImageViewerFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
