/*
 * Wraps the image-click handler for TutorAspect's around advice: run unpacks the three-slot state
 * (listener, view, join point) in that order and calls ImageClickListener.openImage.
 */
package com.bramenia.tutor.module.systemnotification.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageClickClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageClickListener.openImage((ImageClickListener) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }

    public ImageClickClosure(Object[] state) {
        super(state);
    }
}
