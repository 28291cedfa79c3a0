/*
 * AspectJ around closure that unboxes three stored booleans and forwards them, together with a
 * List, the fragment and the join point, to MentorQAListFragment.showListContentWithSuccess.
 */
package com.bramenia.tutor.module.qa;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FlagsListClosure extends AroundClosure {

    public FlagsListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // This reads six state slots: the fragment, three flags, the list and the join point.
        MentorQAListFragment.showListContentWithSuccess((MentorQAListFragment) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
