/*
 * Around-closure whose run passes the stored DClosure7, the View in state[1] and the JoinPoint to
 * DClosure7.handleNetworkErrorRetry and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure3 extends AroundClosure {
    public ViewClickClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DClosure7.handleNetworkErrorRetry((DClosure7) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
