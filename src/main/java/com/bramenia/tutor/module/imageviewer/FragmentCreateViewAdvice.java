/*
 * Holds a fragment, an inflater, a parent ViewGroup, a saved-state Bundle and a JoinPoint, and on
 * run hands them to ImageViewerFragment.onCreateViewAdvice, returning whatever that call yields.
 */
package com.bramenia.tutor.module.imageviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentCreateViewAdvice extends AroundClosure {
    public FragmentCreateViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 4 follow the constructor array, so a shorter or reordered array fails here on
        // indexing or casting.
        return ImageViewerFragment.onCreateViewAdvice((ImageViewerFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
