/*
 * Around-closure for fragment view creation that forwards the stored LayoutInflater, parent
 * ViewGroup and Bundle to KeynoteFragmentAspect.createViewAdvice and returns its result unchanged.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteCreateViewAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return KeynoteFragmentAspect.createViewAdvice((KeynoteFragmentAspect)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
    }

    public KeynoteCreateViewAdvice(Object[] args) {
        super(args);
    }
}
