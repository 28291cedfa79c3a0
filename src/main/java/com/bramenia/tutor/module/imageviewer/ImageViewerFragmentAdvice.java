/*
 * Closure around ImageViewerFragment.launchFragmentBody: slot 0 holds a BaseFragment rather than a
 * Context, followed by an ImageProvider and a JoinPoint, all captured at construction.
 */
package com.bramenia.tutor.module.imageviewer;

import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.module.imageviewer.model.ImageProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageViewerFragmentAdvice extends AroundClosure {
    public ImageViewerFragmentAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter of run goes unused, and only the state stored by the constructor is
        // read.
        Object[] state = this.state;
        ImageViewerFragment.launchFragmentBody((BaseFragment) state[0], (ImageProvider) state[1], (JoinPoint) state[2]);
        return null;
    }
}
