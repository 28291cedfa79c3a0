/*
 * AspectJ around closure that calls ChannelsPrefFragment.setupViewBody with the captured fragment,
 * inflater, view, saved-state bundle and join point, in that slot order. It returns null because
 * the body returns nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * In ChannelsPref Fragment
 */
public class HomeBindClosure extends AroundClosure {

    public HomeBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        ChannelsPrefFragment.setupViewBody((ChannelsPrefFragment)state[0], (LayoutInflater)state[1], (View)state[2], (Bundle)state[3], (JoinPoint)state[4]);
        return null;
    }
}
