/*
 * Once an open order arrives, passes its id and two wrapping callbacks to the presenter's
 * access$6200. The resulting order or error is then forwarded to the optional value callback and
 * error listener given at construction.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.model.common.payment.OpenOrder;

class EhClosure10 implements ValueCallback2<OpenOrder> {
    final LessonOverviewPresenter presenter;
    final ErrorListener errorListener;
    final ValueCallback2 valueCallback;

    EhClosure10(LessonOverviewPresenter lessonOverviewPresenter, ValueCallback2 valueCallback2, ErrorListener errorListener) {
        this.presenter = lessonOverviewPresenter;
        this.valueCallback = valueCallback2;
        this.errorListener = errorListener;
    }

    @Override
    public void accept(OpenOrder openOrder) {
        LessonOverviewPresenter.access$6200(this.presenter, openOrder.id, new ValueCallback2<OpenOrder>() {
            @Override
            public void accept(OpenOrder openOrder) {
                // The value callback may be null, in which case the order from access$6200 is
                // dropped.
                if (EhClosure10.this.valueCallback != null) {
                    EhClosure10.this.valueCallback.accept(openOrder);
                }
            }
        }, new ErrorListener() {
            @Override
            public boolean onError(NetApiException netApiException) {
                if (EhClosure10.this.errorListener != null) {
                    return EhClosure10.this.errorListener.onError(netApiException);
                }
                // With no listener given, true is returned; otherwise the listener's own answer is
                // passed back unchanged.
                return true;
            }
        });
    }
}
