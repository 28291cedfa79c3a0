/*
 * Defers a call to LessonHomeAspect.navigateFeature with a feature view object. The constructor
 * keeps the aspect, the view object and the join point, and run casts them back in that order.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Aspect closure: navigateFeature(cardVo)
public class ByFeatureActionClosure extends AroundClosure {
    public ByFeatureActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Run's own argument array is never read; every value comes from state.
        LessonHomeAspect.navigateFeature((LessonHomeAspect) state[0], (LessonHomeFeatureView.LessonHomeFeatureViewObject) state[1], (JoinPoint) state[2]);
        return null;
    }
}
