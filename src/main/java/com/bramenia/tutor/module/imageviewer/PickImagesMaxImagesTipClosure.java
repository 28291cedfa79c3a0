/*
 * Closure whose run passes the PickImagesFragment from state[0] and the JoinPoint from state[1] to
 * showMaxImagesTipDialogImpl, ignores its own args and returns null.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImagesMaxImagesTipClosure extends AroundClosure {

    public PickImagesMaxImagesTipClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.showMaxImagesTipDialogImpl((PickImagesFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
