/*
 * An AspectJ around-closure that replays an item selection. run unpacks the six-slot array stored
 * at construction, and Conversions unboxes the position and id to int and long. It then passes
 * everything to PanelItemClickListener.handleItemClick and returns null.
 */
package com.vallenix.tutor.live.module.shortcutinput;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShortcutInputItemSelectClosure extends AroundClosure {

    public ShortcutInputItemSelectClosure(Object[] state) {

        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        PanelItemClickListener.handleItemClick((PanelItemClickListener) args[0], (AdapterView) args[1], (View) args[2], Conversions.intValue(args[3]), Conversions.longValue(args[4]), (JoinPoint) args[5]);
        return null;
    }
}
