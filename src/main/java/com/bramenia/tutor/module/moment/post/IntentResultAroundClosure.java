/*
 * Lets around advice proceed into PostMomentFragment.onActivityResultBody; state holds the
 * fragment, request code, result code, result Intent and join point, and both codes arrive boxed,
 * so Conversions.intValue unboxes them before the call.
 */
package com.bramenia.tutor.module.moment.post;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntentResultAroundClosure extends AroundClosure {
    public IntentResultAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PostMomentFragment.onActivityResultBody(
            (PostMomentFragment) state[0],
            Conversions.intValue(state[1]),
            Conversions.intValue(state[2]),
            (Intent) state[3],
            (JoinPoint) state[4]
        );
        return null;
    }
}
