/*
 * Lets around advice proceed into OfflineCacheLoader.buildWithLessons and returns its result to
 * the advice.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildWithLessonsClosure extends AroundClosure {
    public BuildWithLessonsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The list in slot 1 is passed as a raw List, so its element type is not checked here.
        return OfflineCacheLoader.buildWithLessons((OfflineCacheLoader) closureState[0], (List) closureState[1], (JoinPoint) closureState[2]);
    }
}
