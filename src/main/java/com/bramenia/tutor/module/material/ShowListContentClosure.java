/*
 * Replays MaterialListFragment.showListContentAdvice from an eight-slot state. In order, the slots
 * are fragment, boolean, Integer, CharSequence, Pair, boolean, boolean and JoinPoint.
 */
package com.bramenia.tutor.module.material;

import kotlin.Pair;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowListContentClosure extends AroundClosure {
    public ShowListContentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // Slots 1, 5 and 6 are boxed booleans unwrapped by Conversions.booleanValue. Slot 2 stays
        // an Integer object, so it is passed on without unboxing.
        MaterialListFragment.showListContentAdvice((MaterialListFragment) obj[0], Conversions.booleanValue(obj[1]), (Integer) obj[2], (CharSequence) obj[3], (Pair) obj[4], Conversions.booleanValue(obj[5]), Conversions.booleanValue(obj[6]), (JoinPoint) obj[7]);
        return null;
    }
}
