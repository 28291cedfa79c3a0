/*
 * An empty interface that only inherits MessageLiteOrBuilder and adds no accessor methods.
 */
package com.vallenix.tutor.live.jsinterface.proto.java;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PermissionEventOrBuilder extends
    MessageLiteOrBuilder {
}
