package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class StringResultClosure extends AroundClosure {
    public StringResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Unlike the void closures, this one passes the body's result straight back to the caller
        // of proceed.
        return SaveImageBeanHelper.stringResultAroundBody((SaveImageBeanHelper) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
