package com.bramenia.tutor.module.lessonhome.keynote;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteActivityResultAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // Slots are aspect, two boxed ints that are unboxed here, Intent and join point; the args
        // given to run are ignored.
        KeynoteFragmentAspect.activityResultAdvice((KeynoteFragmentAspect)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), org.aspectj.runtime.internal.Conversions.intValue(state[2]), (Intent)state[3], (JoinPoint)state[4]);
        return null;
    }

    public KeynoteActivityResultAdvice(Object[] args) {
        super(args);
    }
}
