/*
 * Empty interface extending MessageLiteOrBuilder, with no methods of its own.
 */
package com.bramenia.android.carp.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CarpMessageOrBuilder extends
        MessageLiteOrBuilder {
}
