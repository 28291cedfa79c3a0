package com.vallenix.tutor.live.engine.mentor.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker type with no members; it only narrows MessageLiteOrBuilder for MentorProto.Snapshot and its
 * builder.
 */
public interface SnapshotOrBuilder extends
    MessageLiteOrBuilder {

}
