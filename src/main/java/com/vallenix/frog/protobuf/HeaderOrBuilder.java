/*
 * Adds nothing to protobuf MessageOrBuilder; it is an empty extending interface.
 */
package com.vallenix.frog.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface HeaderOrBuilder extends MessageOrBuilder {
}
