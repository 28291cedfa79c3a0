/*
 * Holds one widget's configuration, decoded from a CommonProto.Member. fromProto copies the key
 * and the raw payload bytes, then converts the payload into WidgetConfigData. toBuilder rebuilds a
 * Member from the key and raw bytes only. The parsed data starts as the empty data and stays that
 * way when the member has no payload.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.ByteString;

/**
 * widget配置信息
 */
public class WidgetConfig implements UnProguard, WidgetPayload<WidgetConfigData> {

    private WidgetKey widgetKey;

    private byte[] payload;

    /**
     * Transient, so serializers that honor the modifier skip it. toBuilder also ignores it and
     * writes only the raw payload.
     */
    private transient WidgetConfigData widgetData = WidgetConfigData.getEmptyData();

    public WidgetConfigData getWidgetData() {
        return getConfigData();
    }

    public WidgetConfig fromProto(CommonProto.Member member) {
        if (member.hasKey()) {
            this.widgetKey = new WidgetKey();
            this.widgetKey.fromProto(member.getKey());
        }
        if (member.hasPayload()) {
            this.payload = member.getPayload().toByteArray();
            // The registry receives this object, so payload must be assigned first; the empty data
            // is passed as the default.
            widgetData = WidgetConverterRegistry.parseOrDefault(this, WidgetConfigData.getEmptyData());
        }
        return this;
    }

    public CommonProto.Member.Builder toBuilder() {
        final CommonProto.Member.Builder builder = CommonProto.Member.newBuilder();
        if (widgetKey != null) {
            builder.setKey(widgetKey.toBuilder());
        }
        if (payload != null) {
            builder.setPayload(ByteString.copyFrom(payload));
        }
        return builder;
    }

    public WidgetKey getWidgetKey() {
        return widgetKey;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    public WidgetConfigData getConfigData() {
        return widgetData;
    }

    @Override
    public String toString() {
        // Prints the parsed data under the payload label, not the raw bytes.
        return "WidgetConfig{" +
                "widgetKey=" + widgetKey +
                ", payload=" + widgetData +
                '}';
    }
}
