/*
 * Passes a DownloadingPresenterContract, a Void array and a JoinPoint to that type's Void[]
 * overload of a, and returns that call's result.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidArrayClosure extends AroundClosure {
    public VoidArrayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run declares no checked exceptions, so only unchecked ones can come out of this call
        // here.
        return Base64Aspect.DownloadingPresenterContract.a((Base64Aspect.DownloadingPresenterContract) state[0], (Void[]) state[1], (JoinPoint) state[2]);
    }
}
