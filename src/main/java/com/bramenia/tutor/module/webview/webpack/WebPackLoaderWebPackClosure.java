/*
 * Proceeds into WebPackManager.startDownloadBody for an around advice. The manager, the WebPack to
 * download and the JoinPoint are read from state slots 0 to 2, and run returns null.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderWebPackClosure extends AroundClosure {
    public WebPackLoaderWebPackClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPackManager  bean = (WebPackManager) state[0];
        WebPack webPack = (WebPack) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        WebPackManager.startDownloadBody(bean, webPack, thiz);
        return null;
    }
}
