/*
 * Declares no members of its own and only inherits MessageLiteOrBuilder.
 */
package com.vallenix.tutor.live.engine.small.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SmallOrBuilderL extends
        MessageLiteOrBuilder {

}
