/*
 * Uses the same three-slot layout, but run calls LessonHomeAspect.applyFeatureVoid with the stored
 * aspect, feature view object and join point.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Aspect closure: applyFeatureVoid(cardVo)
public class ByFeatureActionVoidClosure extends AroundClosure {
    public ByFeatureActionVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A value of the wrong type in any slot makes its cast here throw ClassCastException when
        // run is called.
        LessonHomeAspect.applyFeatureVoid((LessonHomeAspect) state[0], (LessonHomeFeatureView.LessonHomeFeatureViewObject) state[1], (JoinPoint) state[2]);
        return null;
    }
}
