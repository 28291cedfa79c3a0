/*
 * Around-advice closure that casts state[0] to PickImagesFragment and passes it, with the
 * JoinPoint in state[1], to initDataImpl; run ignores its args and returns null.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImagesInitDataClosure extends AroundClosure {

    public PickImagesInitDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PickImagesFragment.initDataImpl((PickImagesFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
