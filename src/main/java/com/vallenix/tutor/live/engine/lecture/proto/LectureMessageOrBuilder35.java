/*
 * Marker extending MessageLiteOrBuilder; it declares no accessors of its own.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LectureMessageOrBuilder35 extends
        MessageLiteOrBuilder {
}
