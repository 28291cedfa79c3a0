/*
 * Wraps a Context, an ImageProvider, a boxed int and a JoinPoint as an AspectJ around closure
 * whose run forwards them to ImageViewerFragment.startActivityWithOrientation.
 */
package com.bramenia.tutor.module.imageviewer;

import android.content.Context;

import com.bramenia.tutor.module.imageviewer.model.ImageProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FragmentContextIntAdvice extends AroundClosure {
    public FragmentContextIntAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intValue unboxes slot 2 because state holds only Objects, so whoever builds
        // the array must put the int there boxed.
        ImageViewerFragment.startActivityWithOrientation((Context) state[0], (ImageProvider) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
