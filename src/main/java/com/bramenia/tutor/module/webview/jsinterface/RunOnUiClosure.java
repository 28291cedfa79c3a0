/*
 * Lets AspectJ around advice resume run_aroundBody130 by replaying the stored WebViewInterface
 * target, Runnable and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RunOnUiClosure extends AroundClosure {
    public RunOnUiClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The Runnable in slot 1 is passed on as is; proceed always gets null.
        Object[] state = this.state;
        WebViewInterface.run_aroundBody130(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (java.lang.Runnable)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
