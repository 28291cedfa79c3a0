/*
 * Forwards a captured click to WebViewInterfaceAspect.onViewClick, passing the View from state
 * slot one along with the receiver and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure2 extends AroundClosure {
    public ViewClickClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args and returns null.
        Object[] state = this.state;
        WebViewInterfaceAspect.onViewClick((WebViewInterfaceAspect) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
