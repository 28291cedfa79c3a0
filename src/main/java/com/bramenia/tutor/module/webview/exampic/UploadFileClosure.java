/*
 * Around-advice closure for the three-argument private uploadImage. It takes the helper, both
 * files and the join point from state and calls the matching uploadImageImpl overload;
 * showProgress is kept boxed in state[3] and unboxed with Conversions.booleanValue.
 */
package com.bramenia.tutor.module.webview.exampic;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UploadFileClosure extends AroundClosure {
    public UploadFileClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewImageActionHelper.uploadImageImpl((WebViewImageActionHelper) state[0], (File) state[1], (File) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
