/*
 * Resumes the fragment's view binding for around advice, carrying the inflater, root view and
 * saved bundle through the closure state.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.bindViews.
public class BindViewsClosure extends AroundClosure {
    public BindViewsClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // The five slots come in a fixed order: fragment, inflater, view, bundle, join point.
        QRPayFragment.bindViews((QRPayFragment)state[0], (LayoutInflater)state[1], (View)state[2], (Bundle)state[3], (JoinPoint)state[4]);
        return null;
    }
}
