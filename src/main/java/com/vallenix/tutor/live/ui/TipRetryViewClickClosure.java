package com.vallenix.tutor.live.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TipRetryViewClickClosure extends AroundClosure {
    public TipRetryViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        TipRetryView.onRetryClick((TipRetryView) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
