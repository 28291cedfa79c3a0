/*
 * Lets AspectJ around advice resume setUploadExamPicDelegate_aroundBody14 by replaying the
 * WebViewInterface target, UploadExamPicDelegate and join point stored at construction.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.callback.UploadExamPicDelegate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadExamPicDelegateClosure extends AroundClosure {
    public UploadExamPicDelegateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Inputs come only from the stored state, in slot order target, delegate, join point; a
        // slot of the wrong type throws ClassCastException.
        Object[] state = this.state;
        WebViewInterface.setUploadExamPicDelegate_aroundBody14(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (UploadExamPicDelegate)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
