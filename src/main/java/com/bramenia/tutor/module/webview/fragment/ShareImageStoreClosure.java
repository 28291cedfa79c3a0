/*
 * An AspectJ around-closure whose run calls setShareImage with its stored fragment, ShareImageBean
 * and join point, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareImageStoreClosure extends AroundClosure {
    public ShareImageStoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Any Throwable from setShareImage propagates out of run, because run declares throws
        // Throwable.
        WebInterfaceBrowserFragmentBase.setShareImage((WebInterfaceBrowserFragmentBase) state[0], (ShareImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
