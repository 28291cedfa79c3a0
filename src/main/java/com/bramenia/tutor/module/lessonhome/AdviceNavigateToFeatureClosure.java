/*
 * Holds a feature click so around advice can proceed into the nested FeatureClickListener's static
 * navigateToFeature. run declares Throwable, so failures from it reach the advice.
 */
package com.bramenia.tutor.module.lessonhome;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'navigateToFeature' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment$FeatureClickListener'
public class AdviceNavigateToFeatureClosure extends AroundClosure {
    public AdviceNavigateToFeatureClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots are listener, clicked View, JoinPoint.
        LessonHomeFragment.FeatureClickListener.navigateToFeature((LessonHomeFragment.FeatureClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
