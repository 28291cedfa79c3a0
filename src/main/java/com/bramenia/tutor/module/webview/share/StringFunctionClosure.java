package com.bramenia.tutor.module.webview.share;

import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class StringFunctionClosure extends AroundClosure {
    public StringFunctionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A string and a one-argument callback come before the join point, which is always the
        // last slot.
        ShareBeanHelper.stringFunctionAroundBody((ShareBeanHelper) state[0], (String) state[1], (Function1) state[2], (JoinPoint) state[3]);
        return null;
    }
}
