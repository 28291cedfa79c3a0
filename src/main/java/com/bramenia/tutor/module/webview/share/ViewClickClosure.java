package com.bramenia.tutor.module.webview.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is fixed: target, view, join point. The args parameter is ignored, so proceed
        // always replays the captured values.
        LeftClickLambda.handleClick((LeftClickLambda) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
