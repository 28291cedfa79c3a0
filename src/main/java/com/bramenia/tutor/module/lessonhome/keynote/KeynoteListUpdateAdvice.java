/*
 * Around-closure that forwards a stored raw List to
 * KeynoteNameListFragment.renderKeynoteNameVoListAdvice and returns null; run declares Throwable,
 * so exceptions pass through.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteListUpdateAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        KeynoteNameListFragment.renderKeynoteNameVoListAdvice((KeynoteNameListFragment)state[0], (List)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KeynoteListUpdateAdvice(Object[] args) {
        super(args);
    }
}
