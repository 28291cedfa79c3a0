/*
 * AspectJ around closure that unboxes two stored ints and forwards them, together with an Intent,
 * the fragment and the join point, to MentorQAListFragment.handleActivityResult.
 */
package com.bramenia.tutor.module.qa;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntentResultClosure extends AroundClosure {

    public IntentResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Intent slot is a plain cast, so a null Intent is passed on unchanged.
        MentorQAListFragment.handleActivityResult((MentorQAListFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
