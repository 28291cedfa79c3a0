/*
 * An AspectJ around-closure that replays an intercepted click. run ignores its argument and
 * unpacks the array given to the constructor as listener, view and join point, then passes them to
 * EntryClickListener.handleEntryClick and returns null.
 */
package com.vallenix.tutor.live.module.shortcutinput;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShortcutInputClickClosure extends AroundClosure {

    public ShortcutInputClickClosure(Object[] state) {

        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        EntryClickListener.handleEntryClick((EntryClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
