/*
 * AspectJ around-closure that calls the fragment's webViewAdvice with the fragment, an
 * EmbeddedWebView, a flag and the JoinPoint from state slots 0 to 3.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.module.embeddedweb.EmbeddedWebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonOverviewWebViewClosure extends AroundClosure {
    public LessonOverviewWebViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The flag in slot 2 is unwrapped with Conversions.booleanValue, and the run argument
        // itself is ignored.
        LessonOverviewFragment.webViewAdvice((LessonOverviewFragment) this.state[0], (EmbeddedWebView) this.state[1], Conversions.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
