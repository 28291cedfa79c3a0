/*
 * Around closure that passes the captured aspect, a ScoreResult and the join point to
 * WebViewAspect13.gradeAdvice, ignoring the array given to run.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.zensazo.android.common.speak.data.ScoreResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect13GradeClosure extends AroundClosure {
    public WebViewAspect13GradeClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // A slot holding another type fails the cast with ClassCastException.
        WebViewAspect13.gradeAdvice((WebViewAspect13) this_, (ScoreResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
