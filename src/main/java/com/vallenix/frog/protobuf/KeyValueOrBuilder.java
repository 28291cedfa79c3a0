/*
 * Empty interface extending protobuf MessageOrBuilder, with no members of its own.
 */
package com.vallenix.frog.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface KeyValueOrBuilder extends MessageOrBuilder {
}
