/*
 * Empty extension of MessageLiteOrBuilder; it adds no accessors of its own.
 */
package com.vallenix.tutor.live.engine.common.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoItemOrBuilder extends MessageLiteOrBuilder {
}
