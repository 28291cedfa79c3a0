/*
 * Around-closure that forwards the stored fragment, KeynoteViewModel and join point to
 * KeynoteNameListFragment.observeEventsAdvice, returning null.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteNoteRefreshAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
    	KeynoteNameListFragment.observeEventsAdvice((KeynoteNameListFragment)state[0], (KeynoteViewModel)state[1], (JoinPoint)state[2]);
    	return null;
    }

    public KeynoteNoteRefreshAdvice(Object[] args) {
    	super(args);
    }
}
