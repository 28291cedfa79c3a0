/*
 * A protobuf lite read interface that adds no accessors beyond MessageLiteOrBuilder.
 */
package com.bramenia.android.common.log.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LogBatchOrBuilder extends
    MessageLiteOrBuilder {
}
