/*
 * Reports the outcome of a page insert: the request id, a result code and an optional page id.
 * parse maps a missing page id to -1, and serialize omits the page id when it equals -1. This
 * keeps absence intact across a round trip.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InsertPageResult implements IUserData {

    private int requestId;
    private int result;
    private int pageId;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            CommonProto.InsertPageResultProto proto = CommonProto.InsertPageResultProto.parseFrom(stream);
            // requestId and result are read with no presence check and always written back.
            requestId = proto.getRequestId();
            result = proto.getResult();
            // -1 marks a page id that was not sent
            pageId = proto.hasPageId() ? proto.getPageId() : -1;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.InsertPageResultProto.InsertPageResultProtoBuilder builder = CommonProto.InsertPageResultProto.newBuilder();
        builder.setRequestId(requestId);
        builder.setResult(result);
        // A new instance holds pageId 0, not -1, so it writes a page id of 0 unless setPageId(-1)
        // is called first.
        if (pageId != -1) {
            builder.setPageId(pageId);
        }
        CommonProto.InsertPageResultProto proto = builder.build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        // Fixed user-data code for this type; InsertPageAfter uses 150.
        return 152;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public String toString() {
        return "InsertPageResult{" +
                "requestId=" + requestId +
                ", result=" + result +
                ", pageId=" + pageId +
                '}';
    }
}
