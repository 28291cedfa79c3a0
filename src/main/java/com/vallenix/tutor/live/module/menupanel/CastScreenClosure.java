/*
 * AspectJ around-closure. Its run ignores its argument and forwards the state slots 0, 1 and 2,
 * cast to listener, View and JoinPoint, to
 * MenuPanelView.MenuItemClickListener.handleMenuItemClick, then returns null.
 */
package com.vallenix.tutor.live.module.menupanel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CastScreenClosure extends AroundClosure {
    public CastScreenClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MenuPanelView.MenuItemClickListener.handleMenuItemClick((MenuPanelView.MenuItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
