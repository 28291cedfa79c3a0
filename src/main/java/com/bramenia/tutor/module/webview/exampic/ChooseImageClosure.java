/*
 * Closure that casts its state to a WebViewImageActionHelper, a ChooseImageBean and a join point,
 * in that order, and runs chooseImageImpl. The array must be built in that same order, and the
 * result is always null.
 */
package com.bramenia.tutor.module.webview.exampic;

import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseImageClosure extends AroundClosure {
    public ChooseImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewImageActionHelper.chooseImageImpl(
                (WebViewImageActionHelper) state[0],
                (ChooseImageBean) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
