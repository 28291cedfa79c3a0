/*
 * Lets an AspectJ around advice proceed into MyAvatarFragment.handleRequestPermissionsResult by
 * unpacking the fragment, the request code, the permission names, the grant results and the join
 * point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AvatarPermissionsResultClosure extends AroundClosure {
    public AvatarPermissionsResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        // The request code in slot 1 is boxed and gets unboxed here, and the two arrays are cast
        // back to String[] and int[].
        MyAvatarFragment.handleRequestPermissionsResult((MyAvatarFragment) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
