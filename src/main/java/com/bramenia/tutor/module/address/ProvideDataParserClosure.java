/*
 * Returns the value of AddressFragment.doProvideDataParser for the fragment and join point held at
 * state indices 0 and 1.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProvideDataParserClosure extends AroundClosure {
    public ProvideDataParserClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AddressFragment.doProvideDataParser((AddressFragment) state[0], (JoinPoint) state[1]);
    }

}
