/*
 * Defers viewBundleAroundBody with an Android View and Bundle kept between the aspect and the
 * JoinPoint in the state array.
 */
package com.bramenia.tutor.module.littleteacher;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryViewBundleClosure extends AroundClosure {
    public EntryViewBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The JoinPoint sits last at index 3, after the View and Bundle, and run returns null.
        LittleTeacherAspect.viewBundleAroundBody((LittleTeacherAspect) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
