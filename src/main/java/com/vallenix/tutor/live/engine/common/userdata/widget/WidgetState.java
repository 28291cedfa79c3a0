/*
 * Represents a widget's state, exchanged as a CommonProto.Notice holding a key, raw payload and an
 * optional Biz. parse decodes a stream and fromProto fills this instance, converting the payload
 * into typed state data. toBuilder and serialize go the other way using the raw bytes.
 * updateWidgetState lets a held instance take in a newer state for the same key.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.Biz;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * widget状态
 *
 */
public class WidgetState<Data extends WidgetStateData> implements IUserData, WidgetPayload<Data>{

    private WidgetKey key;

    private byte[] payload;

    private Biz biz;

    /**
     * The cast is unchecked because of erasure, so until a payload is parsed, getStateData returns
     * the shared empty WidgetStateData whatever Data is.
     */
    private Data widgetData = (Data)WidgetStateData.getEmptyData();

    public WidgetData getWidgetData() {
        return getStateData();
    }

    public WidgetState() {
    }

    /**
     * Sets only key and data; payload and biz stay null, so serializing such a state writes
     * neither.
     */
    public WidgetState(WidgetKey key, Data widgetData) {
        this.key = key;
        this.widgetData = widgetData;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.Notice proto = CommonProto.Notice.parseFrom(inputStream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    /**
     * A missing key, payload or biz leaves the current value in place rather than clearing it.
     */
    public WidgetState fromProto(CommonProto.Notice notice) {
        if(notice.hasKey()) {
            key = new WidgetKey();
            key.fromProto(notice.getKey());
        }
        if(notice.hasPayload()) {
            this.payload = notice.getPayload().toByteArray();
            widgetData = WidgetConverterRegistry.parseOrDefault(this, (Data) WidgetStateData.getEmptyData());
        }
        if(notice.hasBiz()) {
            biz = new Biz();
            biz.fromProto(notice.getBiz());
        }

        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.Notice proto = toBuilder().build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public CommonProto.Notice.Builder toBuilder() {
        CommonProto.Notice.Builder builder = CommonProto.Notice.newBuilder();
        if(key != null) {
            builder.setKey(key.toBuilder());
        }
        if(payload != null) {
            builder.setPayload(ByteString.copyFrom(payload));
        }
        if(biz != null) {
            builder.setBiz(biz.toProto());
        }

        return builder;
    }

    public WidgetKey getWidgetKey() {
        return key;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    public Data getStateData() {
        return widgetData;
    }

    public Biz getBiz() {
        return biz;
    }

    /**
     * 使用新的widgetState更新自身数据
     */
    public void updateWidgetState(WidgetState newState) {
        // Objects.equals treats two null keys as equal, so keyless states also update each other;
        // a different key makes the call do nothing.
        if(Objects.equals(key, newState.key)) {
            payload = newState.payload;
            // Fields are shared, not copied: both states then refer to the same payload array and
            // data object.
            widgetData = (Data) newState.widgetData;
            biz = newState.biz;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WidgetState that = (WidgetState) o;
        // Equality uses the key and parsed data only, ignoring payload bytes and biz; hashCode
        // uses the same two fields.
        return Objects.equals(key, that.key) &&
                Objects.equals(widgetData, that.widgetData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, widgetData);
    }

    @Override
    public String toString() {
        return "WidgetState{" +
                "key=" + key +
                ", payload=" + (payload != null ? new String(payload) : "null") +
                ", biz=" + biz +
                '}';
    }

    @Override
    public int getType() {
        return 11001;
    }

}
