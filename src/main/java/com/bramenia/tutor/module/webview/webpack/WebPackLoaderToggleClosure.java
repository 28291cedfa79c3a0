/*
 * Proceeds into WebPackManager.DownloadCompleteListener.onCompleteBody for an around advice. The
 * listener and the WebPack sit at state slots 0 and 1, the boxed completion flag at slot 2 is
 * unboxed with Conversions.booleanValue, and the JoinPoint is at slot 3.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebPackLoaderToggleClosure extends AroundClosure {
    public WebPackLoaderToggleClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPackManager.DownloadCompleteListener  bean = (WebPackManager.DownloadCompleteListener) state[0];
        WebPack webPack = (WebPack) state[1];
        boolean flag = Conversions.booleanValue(state[2]);
        JoinPoint thiz = (JoinPoint) state[3];
        WebPackManager.DownloadCompleteListener.onCompleteBody(bean, webPack, flag, thiz);
        return null;
    }
}
