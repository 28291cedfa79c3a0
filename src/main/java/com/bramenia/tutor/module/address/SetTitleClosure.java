/*
 * Deferred call to EditAddressFragment._WeaveSetupTitleNavigationImpl for around advice; state
 * holds the fragment, the TitleNavigation, a string and the join point, in that order, and run
 * returns null.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.infra.navigation.TitleNavigation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetTitleClosure extends AroundClosure {
    public SetTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditAddressFragment._WeaveSetupTitleNavigationImpl((EditAddressFragment) state[0], (TitleNavigation) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
