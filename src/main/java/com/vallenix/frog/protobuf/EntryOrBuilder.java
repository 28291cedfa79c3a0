/*
 * Protobuf MessageOrBuilder extension that declares no members of its own.
 */
package com.vallenix.frog.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface EntryOrBuilder extends MessageOrBuilder {
}
