/*
 * Defers the fragment's refreshBottomImpl so advice can run it through run(). The state array must
 * hold the fragment first and the JoinPoint second, or the casts fail.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentInitClosure extends AroundClosure {
    public FragmentInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PickImagesFragment.refreshBottomImpl((PickImagesFragment) state[0], (JoinPoint)state[1]);
        return null;
    }
}
