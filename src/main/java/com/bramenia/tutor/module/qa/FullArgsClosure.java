/*
 * AspectJ around closure that calls MentorQAListFragment.showListContent from an eight-slot state:
 * the fragment, a boolean, an Integer, a CharSequence, a kotlin Pair, two booleans and the join
 * point.
 */
package com.bramenia.tutor.module.qa;

import kotlin.Pair;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FullArgsClosure extends AroundClosure {

    public FullArgsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 is cast to Integer rather than unboxed, so a null there passes through.
        MentorQAListFragment.showListContent((MentorQAListFragment) state[0], Conversions.booleanValue(state[1]), (Integer) state[2], (CharSequence) state[3], (Pair) state[4], Conversions.booleanValue(state[5]), Conversions.booleanValue(state[6]), (JoinPoint) state[7]);
        return null;
    }
}
