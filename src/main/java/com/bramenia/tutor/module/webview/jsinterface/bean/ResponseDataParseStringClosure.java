/*
 * Lets around advice proceed into ResponseDataCompanion.createFromFileImpl with a captured String
 * and returns what it builds.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResponseDataParseStringClosure extends AroundClosure {
    public ResponseDataParseStringClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        // Slot 0 is the companion, slot 1 the String, slot 2 the join point; run's own argument is
        // unused.
        Object[] state1 = this.state;
        return RequestBean.ResponseData.ResponseDataCompanion.createFromFileImpl((RequestBean.ResponseData.ResponseDataCompanion) state1[0], (String) state1[1], (JoinPoint) state1[2]);
    }
}
