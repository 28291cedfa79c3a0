/*
 * Around closure whose run passes the URL string in state[0] and the JoinPoint in state[1] to
 * TutorBrowserHelper.getDomainBody and returns the domain string it produces.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDomainClosure extends AroundClosure {
    public GetDomainClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TutorBrowserHelper.getDomainBody((String) state[0],(JoinPoint) state[1]);
    }
}
