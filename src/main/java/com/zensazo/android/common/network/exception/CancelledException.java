/*
 * Adds no members, so catch blocks can tell it apart only by its type.
 */
package com.zensazo.android.common.network.exception;

/**
 * [请求取消]
 *
 */
public class CancelledException extends ApiException {
    private static final long serialVersionUID = 6034371053677897053L;
}
