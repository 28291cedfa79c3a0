package com.bramenia.tutor.infra.api.callback;

/**
 * The success callback of the api layer under the name that the presenters and repositories of
 * another version use: {@link ValueCallback2}, which receives the parsed, non-null value, so it
 * can be handed wherever a ValueCallback2 is taken.
 */
public interface SuccessCallback<T> extends ValueCallback2<T> {
}
