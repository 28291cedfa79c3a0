package com.vallenix.tutor.live.engine.mentor.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker type with no members; it only narrows MessageLiteOrBuilder for MentorProto.Session and its
 * builder.
 */
public interface SessionOrBuilder extends
    MessageLiteOrBuilder {

}
