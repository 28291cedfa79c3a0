/*
 * Packs a Context, an ImageProvider and a JoinPoint into an AspectJ around closure, so that a
 * later call to run replays ImageViewerFragment.launchDefaultBody with them.
 */
package com.bramenia.tutor.module.imageviewer;

import android.content.Context;

import com.bramenia.tutor.module.imageviewer.model.ImageProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentContextAdvice extends AroundClosure {
    public FragmentContextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State is read by position and run's own args are ignored, so the constructor array must
        // keep this slot order.
        ImageViewerFragment.launchDefaultBody((Context) state[0], (ImageProvider) state[1], (JoinPoint) state[2]);
        return null;
    }
}
