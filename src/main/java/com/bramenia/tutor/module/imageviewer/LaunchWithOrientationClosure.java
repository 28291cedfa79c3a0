/*
 * Lets around advice resume the orientation launch: AspectJ calls run when the advice proceeds,
 * and run calls the static Impl with the Context, provider and orientation taken from state,
 * ignoring its own args.
 */
package com.bramenia.tutor.module.imageviewer;

import android.content.Context;
import com.bramenia.tutor.module.imageviewer.model.ImageProvider;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of ImageViewerFragment.launch(Context, ImageProvider, int): proceeds into launchWithOrientationImpl with the arguments
 * held in state, the join point last.
 */
public class LaunchWithOrientationClosure extends AroundClosure {
    public LaunchWithOrientationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[2] holds the orientation as a boxed value; Conversions.intValue turns it back into
        // the int that launchWithOrientationImpl takes.
        ImageViewerFragment.launchWithOrientationImpl((Context) state[0], (ImageProvider) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
