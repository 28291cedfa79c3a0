/*
 * Around-advice closure for WebViewImageActionHelper.previewImages. run takes the helper, preview
 * bean and join point from the state array and calls previewImagesImpl; it declares Throwable
 * because that method does.
 */
package com.bramenia.tutor.module.webview.exampic;

import com.bramenia.tutor.module.webview.jsinterface.bean.PreviewImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreviewImagesClosure extends AroundClosure {
    public PreviewImagesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewImageActionHelper.previewImagesImpl((WebViewImageActionHelper) state[0], (PreviewImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
