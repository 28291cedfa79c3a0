/*
 * Lets an AspectJ around advice proceed into
 * AccountInfoFragment.showProhibitionOfModificationDialogBody with the fragment and the join
 * point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowProhibitionOfModificationDialogClosure extends AroundClosure {
    public ShowProhibitionOfModificationDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // Slot 0 must hold an AccountInfoFragment, or the cast throws before the body runs.
        AccountInfoFragment.showProhibitionOfModificationDialogBody((AccountInfoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
