/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.showUnfinishedDialog and return its
 * boolean result.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowUnfinishedDialogClosure extends AroundClosure {
    public ShowUnfinishedDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // run can only return an Object, so Conversions.booleanObject boxes the primitive answer.
        return Conversions.booleanObject(NameGuideFragment.showUnfinishedDialog((NameGuideFragment) state[0], (JoinPoint) state[1]));
    }
}
