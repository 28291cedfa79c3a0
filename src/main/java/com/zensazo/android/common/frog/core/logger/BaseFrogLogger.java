/*
 * Fluent interface whose tag and param each return a BaseFrogLogger, so calls can chain.
 */
package com.zensazo.android.common.frog.core.logger;

/**
 * Base of the frog (event log) loggers: a logger that can be given a tag and named parameters,
 * each call returning a logger to chain on.
 */
public interface BaseFrogLogger {

    BaseFrogLogger tag(String key);

    BaseFrogLogger param(String key, Object value);
}
