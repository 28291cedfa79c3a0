package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs ViewClickAction's click body
public class ViewAroundClosure extends AroundClosure {
    public ViewAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result of handleClickBody is returned to the advice without change.
        return ViewClickAction.handleClickBody((ViewClickAction) state[0], (View) state[1], (JoinPoint) state[2]);
    }
}
