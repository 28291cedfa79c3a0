/*
 * Declares nothing of its own; callers get only MessageLiteOrBuilder's contract.
 */
package com.bramenia.android.common.log.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LogEntryOrBuilder extends
    MessageLiteOrBuilder {
}
