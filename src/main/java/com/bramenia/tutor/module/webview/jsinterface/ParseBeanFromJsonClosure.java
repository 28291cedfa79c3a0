/*
 * Resumes parseBean_aroundBody134 for AspectJ around advice from a stored Gson JsonObject, target
 * Class and join point, with no receiver in the state.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.google.gson.JsonObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParseBeanFromJsonClosure extends AroundClosure {
    public ParseBeanFromJsonClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The parsed value is returned to proceed; failures inside the body propagate since run
        // declares Throwable.
        return WebViewInterface.parseBean_aroundBody134(
                (JsonObject)state[0],
                (java.lang.Class)state[1],
                (JoinPoint)state[2]
                );
    }
}
