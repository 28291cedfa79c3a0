/*
 * Declares no members of its own and only extends protobuf's MessageLiteOrBuilder.
 */
package com.vallenix.tutor.live.engine.lecture.events;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventOrBuilder extends MessageLiteOrBuilder {
}
