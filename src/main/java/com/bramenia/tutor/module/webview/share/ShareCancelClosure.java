/*
 * A closure whose state holds only a ShareNoPlatformAction and a JoinPoint. run passes both to
 * ShareNoPlatformAction.a and returns null.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareCancelClosure extends AroundClosure {

    public ShareCancelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The args parameter is not used; only the constructor's array is read.
        ShareNoPlatformAction.a((ShareNoPlatformAction) state[0], (JoinPoint) state[1]);
        return null;
    }
}
