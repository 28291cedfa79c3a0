package com.vallenix.tutor.live.engine.mentor.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker type with no members; it only narrows MessageLiteOrBuilder for MentorProto.Item and its
 * builder.
 */
public interface ItemOrBuilder extends
    MessageLiteOrBuilder {

}
