/*
 * Built by ChooseAddressFragment.showPath. run casts state index 1 to a string list unchecked and
 * passes it, possibly null, to doSetHeaderContent, which handles null.
 */
package com.bramenia.tutor.module.address;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetHeaderClosure extends AroundClosure {
    public SetHeaderClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseAddressFragment.doSetHeaderContent((ChooseAddressFragment) state[0], (List<String>) state[1], (JoinPoint) state[2]);
        return null;
    }

}
