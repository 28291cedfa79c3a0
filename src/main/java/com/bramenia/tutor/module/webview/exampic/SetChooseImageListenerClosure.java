/*
 * Around-advice closure for setChooseImageListener. run takes the helper, listener and join point
 * from the state array and calls setChooseImageListenerImpl, which only stores the listener; it
 * returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetChooseImageListenerClosure extends AroundClosure {
    public SetChooseImageListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewImageActionHelper.setChooseImageListenerImpl((WebViewImageActionHelper) state[0], (WebViewImageActionHelper.ChooseImageListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
