/*
 * Protobuf MessageOrBuilder subtype that declares no methods of its own.
 */
package com.vallenix.frog.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface PostDataOrBuilder extends MessageOrBuilder {
}
