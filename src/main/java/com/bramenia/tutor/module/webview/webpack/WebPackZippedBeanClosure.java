/*
 * Proceeds into WebPack.WebPackResourceLoader.fromZippedBeanBody for an around advice. The loader,
 * the ZippedWebViewBean source and the JoinPoint fill state slots 0 to 2, and the loaded result is
 * returned as is, along with any Throwable the body raises.
 */
package com.bramenia.tutor.module.webview.webpack;

import com.bramenia.tutor.module.webview.jsinterface.bean.ZippedWebViewBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackZippedBeanClosure extends AroundClosure {
    public WebPackZippedBeanClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPack.WebPackResourceLoader  bean = (WebPack.WebPackResourceLoader) state[0];
        ZippedWebViewBean res = (ZippedWebViewBean) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        return WebPack.WebPackResourceLoader.fromZippedBeanBody(bean, res, thiz);
    }
}
