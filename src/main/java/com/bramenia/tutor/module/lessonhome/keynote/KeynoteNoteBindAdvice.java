/*
 * Around-closure that forwards the stored fragment, KeynoteViewModel and join point to
 * KeynoteNameListFragment.observeLoadingProgressAdvice, returning null.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteNoteBindAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        KeynoteNameListFragment.observeLoadingProgressAdvice((KeynoteNameListFragment)state[0], (KeynoteViewModel)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KeynoteNoteBindAdvice(Object[] args) {
        super(args);
    }
}
