/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.handleRequestPermissionsResult by
 * unpacking the fragment, the request code, the permission names, the grant results and the join
 * point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NameGuidePermissionsResultClosure extends AroundClosure {
    public NameGuidePermissionsResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        // Slot 1 is unboxed to the int request code, and slots 2 and 3 are cast back to String[]
        // and int[].
        NameGuideFragment.handleRequestPermissionsResult((NameGuideFragment) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
