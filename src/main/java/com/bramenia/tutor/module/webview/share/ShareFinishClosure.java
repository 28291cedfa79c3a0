/*
 * A two-slot closure that passes a ShareImageError2600Action and a JoinPoint to
 * ShareImageError2600Action.a on proceed. No value comes back.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareFinishClosure extends AroundClosure {

    public ShareFinishClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareImageError2600Action.a((ShareImageError2600Action) state[0], (JoinPoint) state[1]);
        return null;
    }
}
