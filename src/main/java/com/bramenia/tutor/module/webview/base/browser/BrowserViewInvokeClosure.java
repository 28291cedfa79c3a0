/*
 * Closure that replays a BrowserView title call: slot 0 is the view, slot 1 the title string and
 * slot 2 the join point, all forwarded to BrowserView.setTitleAdvice.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowserViewInvokeClosure extends AroundClosure {

    public BrowserViewInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        // run ignores its own argument and reads the stored state array, then returns null because
        // the advised method is void.
        BrowserView.setTitleAdvice((BrowserView)state2[0],(String)state2[1], (JoinPoint)state2[2]);
        return null;
    }
}
