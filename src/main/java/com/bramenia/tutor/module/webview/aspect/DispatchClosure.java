/*
 * Runs WebViewServiceImpl.getLessonGuideFragmentClass for around advice: state[0] is the service
 * and state[1] the JoinPoint, and the returned value goes back to proceed unchanged.
 */
package com.bramenia.tutor.module.webview.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchClosure extends AroundClosure {
    public DispatchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebViewServiceImpl.getLessonGuideFragmentClass(((WebViewServiceImpl) state[0]), (JoinPoint) state[1]);
    }
}
