/*
 * A request to insert a keynote page after the page with currentPageId, tagged with a requestId
 * and carried by InsertPageAfterProto. parse reads the proto's public fields and wraps its page in
 * a new KeynotePage. serialize sets both ids, converts the page back with toProto and puts it on
 * the builder by hand before writing. A page must be present, set or parsed, before serialize is
 * called.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.InsertPageAfterProto;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.InsertPageAfterProto.InsertPageAfterProtoBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.PageProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.KeynotePage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 插入keynote页: 从当前页后边插入
 */
public class InsertPageAfterUserData implements IUserData {

    private int currentPageId;
    private KeynotePage page;
    private int requestId;


    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            InsertPageAfterProto insertPageProto = InsertPageAfterProto.parseFrom(inputStream);
            currentPageId = insertPageProto.currentPageId;
            requestId = insertPageProto.requestId;
            // Replaces any previously set page with a new KeynotePage built from the proto's page
            // field.
            page = new KeynotePage(insertPageProto.page);
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Malformed input gives null; stream IOExceptions propagate.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        InsertPageAfterProtoBuilder build = InsertPageAfterProto.newBuilder();
        build.setCurrentPageId(currentPageId);
        build.setRequestId(requestId);
        // page must be non-null here; on a fresh instance with no setPage call, this call throws
        // NullPointerException.
        PageProto pageProto = page.toProto();
        // Throwing here, before writeTo, means nothing reaches the output stream when the page
        // converts to null.
        if (pageProto == null) {
            throw new NullPointerException();
        }
        // sets the page field and marks it present
        build.page = pageProto;
        build.bitField |= 2;

        InsertPageAfterProto proto = build.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }


    @Override
    public String toString() {
        return "InsertPageUserData{" +
                "currentPageId=" + currentPageId +
                ", requestId=" + requestId +
                ", page=" + page +
                '}';
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(int currentPageId) {
        this.currentPageId = currentPageId;
    }

    public KeynotePage getPage() {
        return page;
    }

    public void setPage(KeynotePage page) {
        this.page = page;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public int getType() {
        return 11;
    }
}
