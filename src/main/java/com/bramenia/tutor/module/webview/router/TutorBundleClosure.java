/*
 * Runs TutorWebUriRouter.convertBundleBody when TutorAspect's around advice proceeds, and hands
 * the resulting Bundle back to the advice.
 */
package com.bramenia.tutor.module.webview.router;

import android.net.Uri;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TutorBundleClosure extends AroundClosure {
    public TutorBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads the stored state rather than args, so the router, Uri, Bundle and JoinPoint used
        // here are those packed by TutorWebUriRouter.prepareBundle.
        Object[] state = this.state;
        return TutorWebUriRouter.convertBundleBody(
                (TutorWebUriRouter) state[0],
                (Uri) state[1],
                (Bundle) state[2],
                (JoinPoint) state[3]);
    }
}
