/*
 * Declares the view and presenter pair for a screen that loads one value of type T: the presenter
 * gets its DataHandler through bindCallback plus create and save-state bundles, and the view shows
 * the value and supplies a Context.
 */
package com.vallenix.tutor.base.mvp.api;

import android.content.Context;
import android.os.Bundle;

import com.vallenix.tutor.base.mvp.view.MvpView;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.mvp.presenter.Presenter;

@Deprecated
public interface ApiContract {
    public static interface ApiViewContract<T> extends MvpView {
        void showData(T data);

        Context getContext();
    }

    public static interface ApiPresenterContract<T> extends Presenter<ApiViewContract<T>> {
        void onCreate(Bundle savedInstanceState);

        void bindCallback(DataHandler<T> callback);

        void onSaveState(Bundle outState);
    }
}
