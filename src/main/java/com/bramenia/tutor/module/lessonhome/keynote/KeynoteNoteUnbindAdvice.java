/*
 * Around-closure that forwards the stored fragment, KeynoteViewModel and join point to
 * KeynoteNameListFragment.observeContentAdvice, returning null.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteNoteUnbindAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        KeynoteNameListFragment.observeContentAdvice((KeynoteNameListFragment)state[0], (KeynoteViewModel)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KeynoteNoteUnbindAdvice(Object[] args) {
        super(args);
    }
}
