/*
 * An AspectJ around-closure whose run forwards the stored fragment, ShareImageBean and join point
 * to popImageShareWindow, ignoring the args given to run.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareImageInvokeClosure extends AroundClosure {
    public ShareImageInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] must be a ShareImageBean or null. A value of any other type causes a
        // ClassCastException here.
        WebInterfaceBrowserFragmentBase.popImageShareWindow((WebInterfaceBrowserFragmentBase) state[0], (ShareImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
