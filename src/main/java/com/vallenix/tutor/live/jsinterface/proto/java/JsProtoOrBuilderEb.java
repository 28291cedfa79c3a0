/*
 * Empty interface that only inherits the protobuf lite MessageLiteOrBuilder contract.
 */
package com.vallenix.tutor.live.jsinterface.proto.java;

import com.google.protobuf.MessageLiteOrBuilder;

public interface JsProtoOrBuilderEb extends
        MessageLiteOrBuilder {

}
