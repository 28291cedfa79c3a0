/*
 * Runs WebViewServiceImpl.getBannerBrowseFragmentClass when around advice proceeds: state[0] is
 * the service and state[1] the JoinPoint, and the method's result is returned as is.
 */
package com.bramenia.tutor.module.webview.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PopShareWindowClosure extends AroundClosure {
    public PopShareWindowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebViewServiceImpl.getBannerBrowseFragmentClass(((WebViewServiceImpl) state[0]), (JoinPoint) state[1]);
    }
}
