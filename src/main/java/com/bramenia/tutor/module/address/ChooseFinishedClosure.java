/*
 * Holds the state built in ChooseAddressFragment.showLeaf. When run, it unboxes the needModify
 * flag at index 1 and calls doChooseFinished, ignoring the args passed to run.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChooseFinishedClosure extends AroundClosure {
    public ChooseFinishedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseAddressFragment.doChooseFinished((ChooseAddressFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }

}
