/*
 * Declares no members of its own and only inherits MessageLiteOrBuilder.
 */
package com.vallenix.tutor.live.engine.recite.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TextProtoOrBuilder extends
    MessageLiteOrBuilder {

}
