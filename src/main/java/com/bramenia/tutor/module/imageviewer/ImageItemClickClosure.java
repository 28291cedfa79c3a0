/*
 * Around-advice closure whose run casts state[0] to the listener, state[1] to the clicked View and
 * state[2] to the JoinPoint, then calls ImageItemClickListener.handleClick; run's args are
 * ignored.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageItemClickClosure extends AroundClosure {

    public ImageItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImageItemClickListener.handleClick((ImageItemClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
