/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.dealWithEditPhotoRequestBody by
 * unpacking the fragment, an int, an Intent and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DealWithEditPhotoRequestClosure extends AroundClosure {
    public DealWithEditPhotoRequestClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        // Slot 1 holds the int boxed, and Conversions.intValue turns it back into a primitive
        // before the call.
        NameGuideFragment.dealWithEditPhotoRequestBody((NameGuideFragment) state[0], Conversions.intValue(state[1]), (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
