/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.showPhotoSourceDialog with the
 * fragment and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowPhotoSourceDialogClosure extends AroundClosure {
    public ShowPhotoSourceDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        NameGuideFragment.showPhotoSourceDialog((NameGuideFragment) state[0], (JoinPoint) state[1]);
        // The body returns nothing, so run returns null.
        return null;
    }
}
