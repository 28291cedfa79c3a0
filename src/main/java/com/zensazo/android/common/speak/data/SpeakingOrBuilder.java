/*
 * Extends protobuf MessageOrBuilder without adding any methods of its own.
 */
package com.zensazo.android.common.speak.data;

import com.google.protobuf.MessageOrBuilder;

public interface SpeakingOrBuilder extends MessageOrBuilder {
}
