/*
 * Resumes dispatchWechatMiniProgram for AspectJ around advice, passing the stored
 * WebViewInterface$24 instance and join point to its static method.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchWechatMiniProgramClosure extends AroundClosure {
    public DispatchWechatMiniProgramClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the instance and slot 1 the join point; proceed always gets null.
        Object[] state = this.state;
        WebViewInterface$24.dispatchWechatMiniProgram(
                (WebViewInterface$24)state[0],
                (JoinPoint)state[1]
                );
        return null;
    }
}
