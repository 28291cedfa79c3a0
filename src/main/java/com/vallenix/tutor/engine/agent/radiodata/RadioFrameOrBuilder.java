/*
 * Common type for RadioFrame and its Builder; it declares no accessors of its own.
 */
package com.vallenix.tutor.engine.agent.radiodata;

public interface RadioFrameOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {
}
