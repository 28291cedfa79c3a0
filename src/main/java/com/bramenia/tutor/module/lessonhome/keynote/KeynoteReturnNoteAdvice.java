/*
 * Around-closure that returns KeynoteNameListFragment.getViewModelAdvice's result for the stored
 * fragment and join point, with no conversion.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteReturnNoteAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return KeynoteNameListFragment.getViewModelAdvice((KeynoteNameListFragment)state[0], (JoinPoint)state[1]);
    }

    public KeynoteReturnNoteAdvice(Object[] args) {
        super(args);
    }
}
