/*
 * Lets around advice on the FrogInfo launch resume the real body. AspectJ calls run when the
 * advice proceeds, and run rebuilds the typed call from the untyped state array, ignoring its own
 * args, so the array's order and types must match the Impl's parameters.
 */
package com.bramenia.tutor.module.imageviewer;

import android.content.Context;
import com.bramenia.android.common.frog.FrogInfo;
import com.bramenia.tutor.module.imageviewer.model.ImageProvider;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of ImageViewerFragment.launch(Context, ImageProvider, ArrayList): proceeds into launchWithFrogInfoImpl with the arguments
 * held in state, the join point last.
 */
public class LaunchWithFrogInfoClosure extends AroundClosure {
    public LaunchWithFrogInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A wrong type at any index throws ClassCastException; the list cast is unchecked, so
        // wrong elements surface only when they are read.
        ImageViewerFragment.launchWithFrogInfoImpl((Context) state[0], (ImageProvider) state[1], (ArrayList<FrogInfo>) state[2], (JoinPoint) state[3]);
        return null;
    }
}
