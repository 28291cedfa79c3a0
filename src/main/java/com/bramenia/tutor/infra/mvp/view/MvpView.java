/*
 * Marker view type for presenters; adds nothing to BaseView.
 */
package com.bramenia.tutor.infra.mvp.view;

public interface MvpView extends BaseView {
}
