/*
 * Calls ZippedWebViewUri.fragmentClassBody with the receiver, Uri and join point stored in its
 * state, and gives that result back to the around advice.
 */
package com.bramenia.tutor.module.webview.router;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondaryMatchClosure extends AroundClosure {
    public SecondaryMatchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes 0 to 2 must hold those three values in that order, or the casts fail.
        Object[] state = this.state;
        return ZippedWebViewUri.fragmentClassBody(
                (ZippedWebViewUri) state[0],
                (Uri) state[1],
                (JoinPoint) state[2]);
    }
}
