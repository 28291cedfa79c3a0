/*
 * An AspectJ around-closure that replays a captured call to TeacherAspect.handleBundle with the
 * aspect, a Bundle and the join point.
 */
package com.bramenia.tutor.module.teacher;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleHandlerClosure extends AroundClosure {
    public BundleHandlerClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherAspect.handleBundle((TeacherAspect) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        // The target returns nothing, so run returns null.
        return null;
    }
}
