/*
 * Closure form of ImageViewerFragment.startActivityWithFrogInfo: the constructor stores the call's
 * arguments, and run later passes them back out in the same slot order.
 */
package com.bramenia.tutor.module.imageviewer;

import android.content.Context;

import com.bramenia.tutor.module.imageviewer.model.ImageProvider;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentContextListAdvice extends AroundClosure {
    public FragmentContextListAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The ArrayList cast is raw, so the element type is not checked here, only where the
        // elements are used.
        ImageViewerFragment.startActivityWithFrogInfo((Context) state[0], (ImageProvider) state[1], (ArrayList) state[2], (JoinPoint) state[3]);
        return null;
    }
}
