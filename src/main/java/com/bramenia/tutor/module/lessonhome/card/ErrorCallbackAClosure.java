/*
 * Replays a call to LessonCardFragment.showErrorInner from a six-slot state array: fragment,
 * NetApiException, two boxed ints unboxed with Conversions.intValue, a Function0 callback, and the
 * join point. The slot order must match whoever fills the array, or a cast fails; null is returned
 * afterwards.
 */
package com.bramenia.tutor.module.lessonhome.card;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ErrorCallbackAClosure extends AroundClosure {
    public ErrorCallbackAClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonCardFragment ajc$this = (LessonCardFragment) state[0];
        Object param1 = state[1];
        Object param2 = state[2];
        Object param3 = state[3];
        Object param4 = state[4];
        LessonCardFragment.showErrorInner(ajc$this, (NetApiException) param1, Conversions.intValue(param2),
                Conversions.intValue(param3), (Function0) param4, (JoinPoint) state[5]);
        return null;
    }
}
