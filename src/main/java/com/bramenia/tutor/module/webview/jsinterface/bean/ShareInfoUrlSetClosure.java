/*
 * Lets around advice proceed into ShareInfoUrlBean's setShareInfoUrl body with the captured
 * String.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareInfoUrlSetClosure extends AroundClosure {
    public ShareInfoUrlSetClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        // Slots are bean, String, join point; null is returned because the body is void.
        ShareInfoUrlBean.setShareInfoUrl_aroundBody0((ShareInfoUrlBean) state1[0], (String) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
