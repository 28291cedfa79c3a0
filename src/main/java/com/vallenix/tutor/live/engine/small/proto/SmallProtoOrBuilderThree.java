/*
 * Declares an empty marker interface that extends protobuf's MessageLiteOrBuilder and adds no
 * members.
 */
package com.vallenix.tutor.live.engine.small.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SmallProtoOrBuilderThree extends MessageLiteOrBuilder {
}
