/*
 * AspectJ around closure built by BaseLessonListPresenter.requestPage. Run ignores its args and
 * unpacks presenter, cursor, boxed limit, listener and join point from the captured state. It
 * calls fetchDataBody and returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FetchClosure extends AroundClosure {
    public FetchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseLessonListPresenter.fetchDataBody((BaseLessonListPresenter) state[0], (String) state[1],
                Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
