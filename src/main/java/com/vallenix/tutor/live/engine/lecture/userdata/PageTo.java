/*
 * Carries a single page id, stored in the userId field of a UserIdInfo protobuf message. parse
 * writes the id straight into this instance and returns it, or returns null if the bytes are not a
 * valid message. serialize always writes the id back, even when it is 0.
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

public class PageTo implements IUserData {
	private int pageId;

    @Override
    public IUserData parse(InputStream inputStream) {
        PageTo page;

        try {
            UserDatasProto.UserIdInfo idInfo = UserDatasProto.UserIdInfo.parseFromStream(inputStream);
            // Assigned only after a successful parse, so a failed read leaves pageId unchanged.
            pageId = idInfo.getUserId();
            page = this;
        } catch (InvalidProtocolBufferException e) {
            page = null;
        }

        return page;
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.UserIdInfo.UserIdInfoBuilder builder = UserDatasProto.UserIdInfo.newBuilder();
        builder.setUserId(pageId);
        UserDatasProto.UserIdInfo info = builder.buildChecked();
        info.writeTo(outputStream);
        // The size of the message just written.
        return info.getSerializedSize();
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
        // Fixed type code, distinct from those of the other classes beside it.
        return 148;
    }
}
