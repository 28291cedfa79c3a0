/*
 * Around-closure that forwards a created View and its saved-state Bundle to
 * KeynoteNameListFragment.onViewCreatedAdvice and returns null; run declares Throwable, so
 * exceptions pass through.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteViewBundleAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        KeynoteNameListFragment.onViewCreatedAdvice((KeynoteNameListFragment)state[0], (View)state[1], (Bundle)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KeynoteViewBundleAdvice(Object[] args) {
        super(args);
    }
}
