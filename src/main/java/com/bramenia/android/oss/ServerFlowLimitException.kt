/*
 * Signals an HTTP 429 rate-limit reply to the token request.
 */
package com.bramenia.android.oss

internal class ServerFlowLimitException : Exception()
