/*
 * Packs one blank-area click so an AspectJ around advice can run the listener's real click body
 * later, through run.
 */
package com.vallenix.tutor.live.module.fullwidthinput;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FullWidthBlankClickClosure extends AroundClosure {

    public FullWidthBlankClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the slot order that onClick builds: listener, then view, then join
        // point.
        FullWidthInputActivity$1.onClickAroundBody((FullWidthInputActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
