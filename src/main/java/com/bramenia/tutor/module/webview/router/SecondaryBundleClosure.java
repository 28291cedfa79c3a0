/*
 * Unpacks the state array given to the constructor and calls ZippedWebViewUri.convertBundleBody
 * with it whenever the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.router;

import android.net.Uri;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondaryBundleClosure extends AroundClosure {
    public SecondaryBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter is ignored, and the casts expect the router, Uri, Bundle and
        // JoinPoint at indexes 0 to 3, in the order the caller packed them.
        Object[] state = this.state;
        return ZippedWebViewUri.convertBundleBody(
                (ZippedWebViewUri) state[0],
                (Uri) state[1],
                (Bundle) state[2],
                (JoinPoint) state[3]);
    }
}
