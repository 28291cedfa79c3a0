/*
 * Lets the around advice on the Context overload of launch proceed into its real body. run ignores
 * its args and casts state[0] to the Context, state[1] to the ImageProvider and state[2] to the
 * join point. It returns null since the launch returns nothing.
 */
package com.bramenia.tutor.module.imageviewer;

import android.content.Context;
import com.bramenia.tutor.module.imageviewer.model.ImageProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of ImageViewerFragment.launch(Context, ImageProvider): proceeds into launchFromContextImpl with the arguments
 * held in state, the join point last.
 */
public class LaunchFromContextClosure extends AroundClosure {
    public LaunchFromContextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImageViewerFragment.launchFromContextImpl((Context) state[0], (ImageProvider) state[1], (JoinPoint) state[2]);
        return null;
    }
}
