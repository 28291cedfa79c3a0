/*
 * Around-advice closure for index clicks: run ignores its own args, unpacks listener, View and
 * JoinPoint from state slots 0 to 2, and calls ImageItemIndexClickListener.handleClick, returning
 * null.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageItemIndexClickClosure extends AroundClosure {

    public ImageItemIndexClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImageItemIndexClickListener.handleClick((ImageItemIndexClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
