/*
 * Empty interface that adds nothing beyond its MessageLiteOrBuilder supertype.
 */
package com.vallenix.tutor.live.engine.common.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CommonProtoMessageOrBuilder17 extends MessageLiteOrBuilder {
}
