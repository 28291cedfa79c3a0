/*
 * AspectJ around-advice closure with no target instance. state[0] holds the ZippedWebViewBean
 * argument and state[1] the join point. Both go to the static
 * WebPack.fromZippedWebViewBean_aroundBody32, whose result run returns.
 */
package com.bramenia.tutor.module.webview.webpack;

import com.bramenia.tutor.module.webview.jsinterface.bean.ZippedWebViewBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackFromZippedBeanClosure extends AroundClosure {
    public WebPackFromZippedBeanClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return WebPack.fromZippedWebViewBean_aroundBody32((ZippedWebViewBean) state[0], (JoinPoint) state[1]);
    }
}
