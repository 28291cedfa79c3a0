/*
 * A generic consumer whose accept receives the one value reported back.
 */
package com.bramenia.tutor.infra.legacy.view;

/**
 * Single-argument callback that returns nothing; the legacy screens hand it to dialogs and views
 * that report one value back.
 */
public interface Callback<T> {

    void accept(T t);
}
