/*
 * Lets advice resume the presenter's request-success handling. run unpacks six state slots, hands
 * them to handleRequestSucceed and returns null, because that body yields no value.
 */
package com.bramenia.tutor.module.lessonlist.group;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class GroupRequestClosure extends AroundClosure {
    public GroupRequestClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots must stay in this order: presenter, listener, request, response, grade, join
        // point. If the array built where the closure is created differs, the casts fail with
        // ClassCastException.
        LessonListPresenter.handleRequestSucceed((LessonListPresenter) state[0], (ApiClient.ResultListener) state[1], (Request) state[2], (ApiResponse) state[3], (Grade) state[4], (JoinPoint) state[5]);
        return null;
    }
}
