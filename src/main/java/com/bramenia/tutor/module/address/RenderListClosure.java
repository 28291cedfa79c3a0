/*
 * Built in ChooseAddressFragment.showItems. Its run calls doRenderList with the fragment and join
 * point stored at state indices 0 and 1.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderListClosure extends AroundClosure {
    public RenderListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseAddressFragment.doRenderList((ChooseAddressFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

}
