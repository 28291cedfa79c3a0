/*
 * Lets an AspectJ around advice proceed into MyAvatarFragment.bodyLayoutResId and hands its int
 * result back as an object.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BodyLayoutResIdClosure extends AroundClosure {
    public BodyLayoutResIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // run can only return an Object, so Conversions.intObject boxes the primitive layout id.
        return Conversions.intObject(MyAvatarFragment.bodyLayoutResId((MyAvatarFragment) state[0], (JoinPoint) state[1]));
    }
}
