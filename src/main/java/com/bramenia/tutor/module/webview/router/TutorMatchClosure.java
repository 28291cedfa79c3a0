/*
 * Runs TutorWebUriRouter.matchBody on its stored router, Uri and join point whenever the around
 * advice proceeds.
 */
package com.bramenia.tutor.module.webview.router;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TutorMatchClosure extends AroundClosure {
    public TutorMatchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // matchBody returns a primitive boolean, but run must return Object, so the result is
        // boxed here and unboxed again in canHandle.
        return Conversions.booleanObject(TutorWebUriRouter.matchBody(
                (TutorWebUriRouter) state[0],
                (Uri) state[1],
                (JoinPoint) state[2]));
    }
}
