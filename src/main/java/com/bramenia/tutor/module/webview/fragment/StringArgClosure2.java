/*
 * Resumes an advised UploadHandler call that takes a single string: run forwards the handler, that
 * string and the join point to handleStringArg and returns null because the call gives nothing
 * back.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringArgClosure2 extends AroundClosure {
    public StringArgClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        BaseBrowserFragment2.UploadHandler uploadHandler = (BaseBrowserFragment2.UploadHandler) this.state[0];
        String selector = (String) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        BaseBrowserFragment2.UploadHandler.handleStringArg(uploadHandler, selector, link);
        return null;
    }
}
