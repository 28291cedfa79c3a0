/*
 * Lets around advice proceed into TeacherDbAspect.onCreateAroundBody using the aspect, a Bundle
 * and the join point kept in state.
 */
package com.bramenia.tutor.module.teacher;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailBundleAClosure extends AroundClosure {
    public TeacherDetailBundleAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherDbAspect.onCreateAroundBody((TeacherDbAspect)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        // run must return an Object, so the void body maps to null.
        return null;
    }
}
