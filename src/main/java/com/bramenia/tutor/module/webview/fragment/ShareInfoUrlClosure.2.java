/*
 * Forwards a captured call to WebViewInterfaceAspect.openShareView, using the receiver,
 * ShareInfoUrlBean and join point from state slots zero to two.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareInfoUrlClosure extends AroundClosure {
    public ShareInfoUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is not read; run declares no checked exception and always returns
        // null.
        Object[] state = this.state;
        WebViewInterfaceAspect.openShareView((WebViewInterfaceAspect) state[0], (ShareInfoUrlBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
