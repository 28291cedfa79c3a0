/*
 * Closure that calls saveBitmapToFile on the fragment in state[0] with the JoinPoint in state[1];
 * any Throwable it throws propagates out of run.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleImageSaveBitmapClosure extends AroundClosure {

    public SingleImageSaveBitmapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleImageFragment.saveBitmapToFile((SingleImageFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
