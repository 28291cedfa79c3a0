/*
 * Around-closure that replays a view setup call: run unpacks a BaseBrowserFragment,
 * LayoutInflater, View, Bundle and JoinPoint from state, in that order, into
 * BaseBrowserFragment.setupViewAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentCreateViewClosure extends AroundClosure {
    public FragmentCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseBrowserFragment.setupViewAdvice((BaseBrowserFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
