/*
 * AspectJ around-closure. Its run ignores its argument and passes the listener, View and JoinPoint
 * from state slots 0, 1 and 2 to MenuPanelView.CastScreenClickListener.handleCastScreenClick, then
 * returns null.
 */
package com.vallenix.tutor.live.module.menupanel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CastScreenBackClosure extends AroundClosure {
    public CastScreenBackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MenuPanelView.CastScreenClickListener.handleCastScreenClick((MenuPanelView.CastScreenClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
