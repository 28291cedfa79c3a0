/*
 * Declares no members of its own and only inherits MessageLiteOrBuilder under this name.
 */
package com.vallenix.tutor.live.engine.codec.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TextMessageOrBuilder extends MessageLiteOrBuilder {
}
