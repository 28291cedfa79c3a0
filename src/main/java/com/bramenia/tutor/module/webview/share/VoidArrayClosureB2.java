/*
 * Passes a Base64Aspect.DownloadingView, a Void array and a JoinPoint to its Void[] overload of a,
 * and returns the result to proceed.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidArrayClosureB2 extends AroundClosure {
    public VoidArrayClosureB2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Exception {
        Object[] state = this.state;
        // Its throws clause limits run to Exception subclasses and unchecked errors.
        return Base64Aspect.DownloadingView.a((Base64Aspect.DownloadingView) state[0], (Void[]) state[1], (JoinPoint) state[2]);
    }
}
