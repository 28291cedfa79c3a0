/*
 * Runs WebViewServiceImpl.getLessonEpisodeReportBrowseFragmentClass when around advice proceeds,
 * using the service in state[0] and the JoinPoint in state[1], and passes the result through
 * unchanged.
 */
package com.bramenia.tutor.module.webview.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectResultClosure extends AroundClosure {
    public ObjectResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebViewServiceImpl.getLessonEpisodeReportBrowseFragmentClass(((WebViewServiceImpl) state[0]), (JoinPoint) state[1]);
    }
}
