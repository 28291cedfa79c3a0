/*
 * Replays ImageViewerFragment.setupViewAdvice from stored state: a fragment, a LayoutInflater, a
 * View, a Bundle and a JoinPoint, read back in the order they were packed.
 */
package com.bramenia.tutor.module.imageviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewCreatedAdvice extends AroundClosure {
    public FragmentViewCreatedAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageViewerFragment.setupViewAdvice((ImageViewerFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        // Returns null because the forwarded call returns nothing.
        return null;
    }
}
