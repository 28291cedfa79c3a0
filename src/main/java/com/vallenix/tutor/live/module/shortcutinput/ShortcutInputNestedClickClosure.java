/*
 * An AspectJ around-closure for container clicks. run unpacks the stored array as listener, view
 * and join point, ignoring its own argument, then passes them to
 * PanelContainerClickListener.handleContainerClick and returns null.
 */
package com.vallenix.tutor.live.module.shortcutinput;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShortcutInputNestedClickClosure extends AroundClosure {

    public ShortcutInputNestedClickClosure(Object[] state) {

        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        PanelContainerClickListener.handleContainerClick((PanelContainerClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
