/*
 * Lets around advice proceed into PlayPrestudyVideoBean's getAlertOnQuit body with the captured
 * bean and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PrestudyAlertOnQuitClosure extends AroundClosure {
    public PrestudyAlertOnQuitClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        // The body yields a primitive boolean, which Conversions.booleanObject boxes because run
        // must return an Object.
        return Conversions.booleanObject(PlayPrestudyVideoBean.getAlertOnQuit_aroundBody4((PlayPrestudyVideoBean) state1[0], (JoinPoint) state1[1]));
    }
}
