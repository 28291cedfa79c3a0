/*
 * Resumes an advised fragment call that takes one string. run casts the state slots to a Fragment,
 * a String and a JoinPoint, in that order, and forwards them to FragmentHelper.attachString.
 */
package com.bramenia.tutor.module.webview.fragment;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentStringClosure extends AroundClosure {
    public FragmentStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Fragment fragment = (Fragment) this.state[0];
        String selector = (String) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        FragmentHelper.attachString(fragment, selector, link);
        return null;
    }
}
