/*
 * Lite protobuf read interface that declares nothing beyond MessageLiteOrBuilder.
 */
package com.vallenix.tutor.live.engine.lecture.orbuilders;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MediaStatusOrBuilder extends MessageLiteOrBuilder {
}
