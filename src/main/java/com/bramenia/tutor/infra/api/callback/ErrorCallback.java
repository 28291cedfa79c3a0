package com.bramenia.tutor.infra.api.callback;

/**
 * The error callback of the api layer under the name that the presenters and repositories of
 * another version use: {@link ErrorListener}, whose onError returns true when it has handled the
 * error itself, so it can be handed wherever an ErrorListener is taken.
 */
public interface ErrorCallback extends ErrorListener {
}
