/*
 * Holds an app box state: a state id, a list of page ids, an optional nested Biz and a deprecated
 * availability flag. parse delegates to fromProto, and serialize delegates to toProto, so both
 * directions share one mapping. Parse failures return null without logging.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AppBoxState implements IUserData {

    @Deprecated
    private boolean available;
    private int stateId;
    private List<Integer> pageIds = new ArrayList<>();
    private Biz biz;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            return fromProto(CommonProto.AppBoxStateProto.parseFrom(stream));
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Only fields present in the message are assigned. The page ids are appended to the existing
     * list, so running this twice with ids [3, 5] leaves [3, 5, 3, 5].
     */
    public AppBoxState fromProto(CommonProto.AppBoxStateProto proto) {
        if (proto.hasAvailable())
            available = proto.getAvailable();
        if (proto.hasStateId())
            stateId = proto.getStateId();
        pageIds.addAll(proto.getPageIdsList());
        if (proto.hasBiz())
            biz = new Biz().fromProto(proto.getBiz());
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.AppBoxStateProto proto = toProto();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public CommonProto.AppBoxStateProto toProto() {
        CommonProto.AppBoxStateProto.AppBoxStateProtoBuilder builder = CommonProto.AppBoxStateProto.newBuilder();
        // available and stateId are always written; absent values become explicit false and 0.
        builder.setAvailable(available);
        builder.setStateId(stateId);
        for (Integer pageId : pageIds) {
            builder.addPageIds(pageId);
        }
        // A null biz is left out of the message, so absence survives a round trip.
        if (biz != null) {
            builder.setBiz(biz.toProto());
        }
        return builder.build();
    }

    @Override
    public int getType() {
        return 10007;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getStateId() {
        return stateId;
    }

    public List<Integer> getPageIds() {
        // The live list is returned, so any change to it is picked up by the next toProto.
        return pageIds;
    }

    public Biz getBiz() {
        return biz;
    }
}
