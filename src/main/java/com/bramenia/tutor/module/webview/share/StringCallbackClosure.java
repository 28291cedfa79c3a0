package com.bramenia.tutor.module.webview.share;

import kotlin.jvm.functions.Function2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class StringCallbackClosure extends AroundClosure {
    public StringCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Four slots here: helper, string, two-argument callback, then the join point last. The
        // callback is cast raw, without type arguments.
        SaveImageBeanHelper.stringCallbackAroundBody((SaveImageBeanHelper) state[0], (String) state[1], (Function2) state[2], (JoinPoint) state[3]);
        return null;
    }
}
