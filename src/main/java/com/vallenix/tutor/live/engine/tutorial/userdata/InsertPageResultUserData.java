/*
 * Converts between this holder of result, page id and request id and a
 * TutorialProto.InsertPageResult message, tagged as user data type 12. parse overwrites all three
 * fields from the stream and returns this instance, or returns null if the bytes do not decode.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InsertPageResultUserData implements IUserData {

    private int result;
    private int pageId;
    private int requestId;

    @Override
    public IUserData parse(InputStream in) {
        try {
            TutorialProto.InsertPageResult userData = TutorialProto.InsertPageResult.parseFrom(in);
            result = userData.result;
            // Page and request ids are optional on the wire, and an absent one becomes 0, so after
            // parsing, a 0 cannot be told apart from a 0 that was actually sent.
            pageId = userData.hasPageId() ? userData.pageId : 0;
            requestId = userData.hasRequestId() ? userData.requestId : 0;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        TutorialProto.InsertPageResult.Builder builder = TutorialProto.InsertPageResult.newBuilder();

        builder.setResult(result);
        // Both ids are written even when they are 0, so a message parsed without them comes back
        // out with them present as zeros.
        builder.setPageId(pageId);
        builder.setRequestId(requestId);

        TutorialProto.InsertPageResult userData = builder.build();

        userData.writeTo(out);
        // Reports the encoded size of the message just written, which is the number of bytes this
        // call added to the stream.
        return userData.getSerializedSize();
    }

    @Override
    public String toString() {
        return "InsertPageResultUserData{" +
                "result=" + result +
                ", pageId=" + pageId +
                ", requestId=" + requestId +
                '}';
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

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public int getType() {
        return 12;
    }
}
