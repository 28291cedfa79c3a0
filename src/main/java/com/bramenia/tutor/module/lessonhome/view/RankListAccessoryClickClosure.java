/*
 * Keeps a listener, the clicked View and a JoinPoint in state slots 0 to 2; run ignores its args,
 * casts each slot and calls the static
 * LessonHomeFeatureView.RankListAccessoryClickListener.handleClick, returning null.
 */
package com.bramenia.tutor.module.lessonhome.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕通知闭包，执行原始点击逻辑
 */
public class RankListAccessoryClickClosure extends AroundClosure {
    public RankListAccessoryClickClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        LessonHomeFeatureView.RankListAccessoryClickListener.handleClick((LessonHomeFeatureView.RankListAccessoryClickListener) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
