/*
 * Contract for attaching and detaching a view of type V.
 */
package com.bramenia.tutor.infra.mvp.presenter;

import com.bramenia.tutor.infra.mvp.view.MvpView;

public interface Presenter<V extends MvpView> {
    void attachView(V view);

    void detachView(V view);
}
