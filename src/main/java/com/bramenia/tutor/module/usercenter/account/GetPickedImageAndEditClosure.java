/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.getPickedImageAndEditBody with the
 * fragment, the Intent and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetPickedImageAndEditClosure extends AroundClosure {
    public GetPickedImageAndEditClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        NameGuideFragment.getPickedImageAndEditBody((NameGuideFragment) state[0], (Intent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
