/*
 * Around-closure whose run calls FilterStateAspect.requestAroundBody with the captured aspect,
 * ApiClient.ResultListener, Volley Request, ApiResponse and join point, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterRequestAspectClosure extends AroundClosure {
    public FilterRequestAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read in the order the state array was filled; a non-null value of the wrong
        // type fails at these casts with ClassCastException.
        FilterStateAspect.requestAroundBody((FilterStateAspect) state[0], (ApiClient.ResultListener) state[1],
                (Request) state[2], (ApiResponse) state[3], (JoinPoint) state[4]);
        return null;
    }
}
