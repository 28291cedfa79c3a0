/*
 * Lets around advice proceed into MomentDetailFragment.hideKeyboard_aroundBody32 using the
 * fragment and join point saved in state, returning null since the body yields nothing.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideKeyboardClosure extends AroundClosure {
    public HideKeyboardClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MomentDetailFragment.hideKeyboard_aroundBody32(ajc$this, joinPoint);
        return null;
    }
}
