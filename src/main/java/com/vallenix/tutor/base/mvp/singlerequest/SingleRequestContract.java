/*
 * The presenter is typed on View<Data>, and ApiViewContract adds nothing to View, so an
 * ApiViewContract can be attached wherever a View is expected.
 */
package com.vallenix.tutor.base.mvp.singlerequest;

import android.os.Bundle;

import com.vallenix.tutor.base.mvp.view.MvpView;
import com.bramenia.tutor.infra.api.callback.RequestCallback;

/**
 * Contract for a screen that loads one value with a single request and shows it: the presenter
 * loads it and keeps its state across a recreation, the view shows the states of the request and
 * renders the value.
 */
public interface SingleRequestContract {

    interface View<Data> extends MvpView {
        /** Shows the value that the request loaded. */
        void render(Data data);
    }

    /**
     * A view fed by an API request; the same as View, under the name that the API screens use.
     */
    interface ApiViewContract<Data> extends View<Data> {
    }

    interface Presenter<Data> extends com.bramenia.tutor.infra.mvp.presenter.Presenter<View<Data>> {
        /**
         * Writes the presenter's state into outState; restoreSavedInstance reads it back from a
         * bundle saved this way, so both methods must use the same keys.
         */
        void onSaveInstanceState(Bundle outState);

        void restoreSavedInstance(Bundle savedInstanceState);

        /**
         * Starts the request; the callback, when given, is told how it ended (the view is told
         * in any case).
         */
        void load(RequestCallback callback);
    }
}
