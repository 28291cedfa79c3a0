/*
 * Around-closure whose run calls FilterStateAspect.gradeAroundBody with six captured values:
 * aspect, String, int, Grade, ApiClient.ResultListener and join point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FilterGradeAspectClosure extends AroundClosure {
    public FilterGradeAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts follow the slot order set when the closure was built; only state[2] needs
        // unboxing, via Conversions.intValue.
        FilterStateAspect.gradeAroundBody((FilterStateAspect) state[0], (String) state[1],
                Conversions.intValue(state[2]), (Grade) state[3], (ApiClient.ResultListener) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
