package com.zensazo.android.common.injector;

/**
 * Marks a class whose {@link ViewId} fields are filled by {@link ViewInjector}.
 */
public interface Injectable {
}
