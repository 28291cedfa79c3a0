/*
 * Passes the stored MiniProgramShareCallback and join point to
 * MiniProgramShareCallback.shareSuccessBody when the advice proceeds; returns null as the body
 * returns nothing, and ignores the args given to run.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs MiniProgramShareCallback's success body
public class ShareAroundClosure extends AroundClosure {
    public ShareAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MiniProgramShareCallback.shareSuccessBody((MiniProgramShareCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
