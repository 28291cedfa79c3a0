/*
 * Lets around advice proceed into OfflineCacheLessonEpisodesFragment.handleActivityResult with the
 * captured fragment, two int codes, Intent and join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HandleActivityResultClosure extends AroundClosure {
    public HandleActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Slots 1 and 2 hold ints boxed as objects and are unboxed by Conversions.intValue. The
        // Intent is in slot 3 and the JoinPoint in slot 4, five slots in all.
        OfflineCacheLessonEpisodesFragment.handleActivityResult((OfflineCacheLessonEpisodesFragment) closureState[0], Conversions.intValue(closureState[1]), Conversions.intValue(closureState[2]), (Intent) closureState[3],
                (JoinPoint) closureState[4]);
        return null;
    }
}
