/*
 * Defers PickImagesClickListener.handleClick for around advice. run ignores its argument and
 * unpacks the captured state as listener, clicked View, then JoinPoint, and always returns null.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAroundClosure extends AroundClosure {
    public ClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PickImagesClickListener.handleClick((PickImagesClickListener) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
