/*
 * Around-closure whose run forwards the captured PopupClickListener, View and join point to
 * PopupClickListener.handleClick and returns null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterPopupGClickAspectClosure extends AroundClosure {
    public FilterPopupGClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PopupClickListener.handleClick((PopupClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
