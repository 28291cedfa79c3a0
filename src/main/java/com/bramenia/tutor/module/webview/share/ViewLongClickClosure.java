package com.bramenia.tutor.module.webview.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ViewLongClickClosure extends AroundClosure {
    public ViewLongClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Same slot layout as the click closure: target, view, join point. A reordered state array
        // fails here with ClassCastException.
        RightClickLambda.handleClick((RightClickLambda) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
