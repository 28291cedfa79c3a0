/*
 * Lets the aspect proceed into unHiddenProductBody with the arguments unHiddenProduct captured. In
 * order, these are presenter, item, success listener, error listener and join point.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback;
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original unHiddenProduct body.
public class UnHiddenProductClosure extends AroundClosure {
    public UnHiddenProductClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HiddenProductListPresenter.unHiddenProductBody((HiddenProductListPresenter) state[0], (LessonProductListItem) state[1], (SuccessOnlyCallback.SuccessListener) state[2], (ErrorListener) state[3], (JoinPoint) state[4]);
        // The body reports its outcome only through the callbacks, so the closure has no value to
        // return and gives null.
        return null;
    }
}
