/*
 * Declares no members beyond protobuf lite's MessageLiteOrBuilder, which it extends.
 */
package com.vallenix.tutor.live.engine.speaking.proto;

public interface SpeakingStatusOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
