package com.vallenix.tutor.live.engine.mentor.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker type with no members; it only narrows MessageLiteOrBuilder for MentorProto.Batch and its
 * builder.
 */
public interface BatchOrBuilder extends
    MessageLiteOrBuilder {

}
