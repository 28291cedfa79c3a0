package com.bramenia.tutor.infra.mvp.view;

/**
 * The base of every view that a presenter holds, under its older name; {@link MvpView} extends
 * it, so each MVP view is also a BaseView.
 */
public interface BaseView {
}
