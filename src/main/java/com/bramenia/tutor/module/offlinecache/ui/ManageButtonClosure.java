/*
 * Carries the listener, view and join point stored by ManageButtonClickListener.onClick, and when
 * run unpacks them in that order into handleClick, returning null.
 */
package com.bramenia.tutor.module.offlinecache.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ManageButtonClosure extends AroundClosure {
    public ManageButtonClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        ManageButtonClickListener.handleClick((ManageButtonClickListener) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
