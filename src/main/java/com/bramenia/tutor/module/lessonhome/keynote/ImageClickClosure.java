/*
 * Defers image-click handling to the aspect: run casts the captured fragment, image string and
 * join point out of state, calls doImageClicked and returns null, as there is no result.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageClickClosure extends AroundClosure {
    public ImageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KeynotePagesFragment.doImageClicked((KeynotePagesFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
