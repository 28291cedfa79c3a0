/*
 * Extends ApiException without new members, so handlers for ApiException also catch it.
 */
package com.zensazo.android.common.network.exception;

/**
 * [访问网络时没有网络]
 *
 */
public class NoNetworkException extends ApiException {
    private static final long serialVersionUID = 6613812518226747757L;
}
