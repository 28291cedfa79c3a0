/*
 * Resumes an advised UploadHandler call whose arguments arrive as one Object array: run forwards
 * the handler, that array and the join point to handleNested and returns its result to the
 * proceeding advice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NestedResultClosure extends AroundClosure {
    public NestedResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BaseBrowserFragment2.UploadHandler uploadHandler = (BaseBrowserFragment2.UploadHandler) this.state[0];
        Object[] args = (Object[]) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        Object result = BaseBrowserFragment2.UploadHandler.handleNested(uploadHandler, args, link);
        return result;
    }
}
