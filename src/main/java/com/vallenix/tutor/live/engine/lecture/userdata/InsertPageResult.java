/*
 * A user-data message with type code 152 that holds a request id, a result code and an optional
 * page id, carried in UserDatasProto.PageSpan fields first, second and third. A pageId of -1 means
 * "absent" both when parsing and when serializing.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.text.ObjectFormatter;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class InsertPageResult implements IUserData {
    private int requestId;
    private int result;
    private int pageId;

    @Override
    public IUserData parse(InputStream in) {
        UserDatasProto.PageSpan pageSpan;
        try {
            pageSpan = UserDatasProto.PageSpan.parseFrom(in);
            // first and second are read without presence checks, so both fields are overwritten on
            // every successful parse.
            requestId = pageSpan.getFirst();
            result = pageSpan.getSecond();
            // For example, a span with first 7, second 0 and no third parses to requestId 7,
            // result 0 and pageId -1.
            pageId = pageSpan.hasThird() ? pageSpan.getThird() : -1;
            return this;
        }
        catch (InvalidProtocolBufferException e1) {
        }
        // Reached only when parsing fails; malformed input returns null and nothing is logged.
        return null;
    }

    @Override
    public int serialize(OutputStream out) throws CodedOutputStream.OutOfSpaceException,
            UnsupportedEncodingException {
        UserDatasProto.PageSpan.PageSpanBuilder builder = UserDatasProto.PageSpan.newBuilder();
        builder.setFirst(requestId);
        builder.setSecond(result);
        // A pageId of -1 leaves out third, so parsing the output gives -1 again. Any other value,
        // including 0, is written.
        if (pageId != -1) {
            builder.setThird(pageId);
        }
        UserDatasProto.PageSpan entity = builder.build();
        entity.writeTo(out);
        return entity.getSerializedSize();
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
        return ObjectFormatter.format(this);
    }

    @Override
    public int getType() {
        return 152;
    }
}
