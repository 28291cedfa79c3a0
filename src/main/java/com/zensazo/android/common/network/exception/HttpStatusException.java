/*
 * Adds no fields, so the status code itself is not carried here.
 */
package com.zensazo.android.common.network.exception;

/**
 * [服务器非200响应]
 *
 */
public class HttpStatusException extends ApiException {
    private static final long serialVersionUID = 7290535153973877283L;
}
