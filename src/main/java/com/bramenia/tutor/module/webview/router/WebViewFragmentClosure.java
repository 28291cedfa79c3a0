/*
 * Calls WebViewUriRouter.fragmentClassBody for the around advice and returns the fragment class it
 * gives.
 */
package com.bramenia.tutor.module.webview.router;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewFragmentClosure extends AroundClosure {
    public WebViewFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is unused, and the router, Uri and join point come from the array
        // that getFragmentClass packed.
        Object[] state = this.state;
        return WebViewUriRouter.fragmentClassBody(
                (WebViewUriRouter) state[0],
                (Uri) state[1],
                (JoinPoint) state[2]);
    }
}
