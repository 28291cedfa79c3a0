/*
 * Around-closure that returns KeynoteFragmentAspect.itemCountAdvice's int result for the stored
 * aspect and join point, boxed because run must return an Object.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteItemCountAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(KeynoteFragmentAspect.itemCountAdvice((KeynoteFragmentAspect)state[0], (JoinPoint)state[1]));
    }

    public KeynoteItemCountAdvice(Object[] args) {
        super(args);
    }
}
