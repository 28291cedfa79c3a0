/*
 * Returns whatever WebViewInterfaceAspect.createShareBundle yields. Its arguments come from six
 * state slots: the receiver, a ShareContentType, an int, a FrogLogger, a String and the join
 * point.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.frog.FrogLogger;
import com.zensazo.tutor.share.ShareContentType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareContentClosure extends AroundClosure {
    public ShareContentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only state[2] is unboxed, through Conversions.intValue; the other slots are plain casts,
        // and the result passes through unchanged.
        Object[] state = this.state;
        return WebViewInterfaceAspect.createShareBundle((WebViewInterfaceAspect) state[0], (ShareContentType) state[1], Conversions.intValue(state[2]), (FrogLogger) state[3], (String) state[4], (JoinPoint) state[5]);
    }
}
