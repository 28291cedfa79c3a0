/*
 * Fans lifecycle events out to every registered presenter, calling each presenter's matching hook
 * in registration order.
 */
package com.vallenix.tutor.base.mvp.presenter;

import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public class LifecycleDispatcher {
    private List<BasePresenter> listeners = new LinkedList<>();

    /**
     * Duplicates are found with equals and skipped, so a presenter registered twice still gets
     * each event once; this class offers no removal.
     */
    public void addListener(BasePresenter listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Every dispatch iterates the LinkedList directly, so registering a new listener from inside a
     * hook throws ConcurrentModificationException.
     */
    public void dispatchCreate(Bundle savedInstanceState) {
        for (final BasePresenter l : listeners) {
            l.onCreate(savedInstanceState);
        }
    }

    public void dispatchResume() {
        for (final BasePresenter l : listeners) {
            l.onResume();
        }
    }

    public void dispatchPause() {
        for (final BasePresenter l : listeners) {
            l.onPause();
        }
    }

    public void dispatchStart() {
        for (final BasePresenter l : listeners) {
            l.onStart();
        }
    }

    public void dispatchStop() {
        for (final BasePresenter l : listeners) {
            l.onStop();
        }
    }

    public void dispatchDestroy() {
        for (final BasePresenter l : listeners) {
            l.onDestroy();
        }
    }

    public void dispatchSaveState(Bundle outState) {
        for (final BasePresenter l : listeners) {
            l.onSaveState(outState);
        }
    }

    public void dispatchRestoreState(Bundle savedInstanceState) {
        for (final BasePresenter l : listeners) {
            l.onRestoreState(savedInstanceState);
        }
    }
}
