/*
 * Runs TutorWebUriRouter.fragmentClassBody for the around advice and returns the fragment class it
 * gives.
 */
package com.bramenia.tutor.module.webview.router;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TutorFragmentClosure extends AroundClosure {
    public TutorFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the array built in TutorWebUriRouter.getFragmentClass, with the router at
        // index 0, the Uri at 1 and the join point at 2.
        Object[] state = this.state;
        return TutorWebUriRouter.fragmentClassBody(
                (TutorWebUriRouter) state[0],
                (Uri) state[1],
                (JoinPoint) state[2]);
    }
}
