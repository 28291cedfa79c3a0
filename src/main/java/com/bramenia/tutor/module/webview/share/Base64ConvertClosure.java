/*
 * An AspectJ around-advice closure: run ignores its own argument. It replays the array given to
 * the constructor into a static call on Base64Aspect and then yields null.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.LocalPathToBase64Bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Base64ConvertClosure extends AroundClosure {
    public Base64ConvertClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is fixed: aspect instance, then LocalPathToBase64Bean, then JoinPoint.
        // Any other order throws ClassCastException here.
        Base64Aspect.a((Base64Aspect) state[0], (LocalPathToBase64Bean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
