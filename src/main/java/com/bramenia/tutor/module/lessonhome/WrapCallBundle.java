/*
 * Replays LessonHomeFragment.wrapCallBundleBody on run, passing the stored fragment, Bundle and
 * join point, and returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallBundle extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casting null succeeds, so a null Bundle reaches the body unchanged.
        LessonHomeFragment.wrapCallBundleBody((LessonHomeFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallBundle(Object[] objArr) {
        super(objArr);
    }
}
