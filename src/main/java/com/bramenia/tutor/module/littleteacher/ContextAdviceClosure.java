/*
 * On run, passes the stored aspect, Android Context and join point, in that order, to
 * contextAroundBody and returns null. The arguments handed to run itself are not used.
 */
package com.bramenia.tutor.module.littleteacher;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextAdviceClosure extends AroundClosure {
    public ContextAdviceClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        LittleTeacherAspect.contextAroundBody((LittleTeacherAspect)state[0], (Context)state[1], (JoinPoint)state[2]);
        return null;
    }
}
