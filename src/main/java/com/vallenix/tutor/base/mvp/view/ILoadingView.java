package com.vallenix.tutor.base.mvp.view;

/**
 * A view that a presenter hands to a request so that the request can show the loading state
 * while it runs and the content or error state when it ends.
 */
public interface ILoadingView extends StatusView {
}
