/*
 * Resumes applyUploadExamPic for AspectJ around advice, passing the stored WebViewInterface$34
 * instance and join point to its static method.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadExamPicClosure extends AroundClosure {
    public UploadExamPicClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the instance and slot 1 the join point; proceed always receives null.
        Object[] state = this.state;
        WebViewInterface$34.applyUploadExamPic(
                (WebViewInterface$34)state[0],
                (JoinPoint)state[1]
                );
        return null;
    }
}
