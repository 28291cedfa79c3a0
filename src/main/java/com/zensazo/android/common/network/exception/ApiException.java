/*
 * Parent of the cancelled, HTTP status and no-network exceptions; it adds nothing to YtkException.
 */
package com.zensazo.android.common.network.exception;

import com.zensazo.android.common.exception.YtkException;

/**
 * [服务端原因引起的错误]
 *
 */
public class ApiException extends YtkException {
    private static final long serialVersionUID = -3053451670963578909L;
}
