/*
 * Defers the render-list click so around advice can proceed into the nested
 * RenderListClickListener's static handleRenderListClick with the captured listener, View and join
 * point.
 */
package com.bramenia.tutor.module.lessonhome;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'handleRenderListClick' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment$RenderListClickListener'
public class AdviceHandleRenderListClickClosure extends AroundClosure {
    public AdviceHandleRenderListClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is listener, View, JoinPoint. run returns null after the handler, because
        // this click path yields no value for the advice.
        LessonHomeFragment.RenderListClickListener.handleRenderListClick((LessonHomeFragment.RenderListClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
