/*
 * Holds the aspect, an Android Bundle and a JoinPoint in that order so that run can later call
 * bundleAroundBody with them.
 */
package com.bramenia.tutor.module.littleteacher;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryBundleClosure extends AroundClosure {
    public EntryBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A null Bundle slot passes the cast and reaches the body as null.
        LittleTeacherAspect.bundleAroundBody((LittleTeacherAspect) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
