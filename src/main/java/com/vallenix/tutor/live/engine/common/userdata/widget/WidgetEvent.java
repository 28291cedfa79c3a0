/*
 * Represents one widget event carried as a CommonProto.Event. Incoming data goes through parse,
 * which decodes the stream and hands the message to fromProto to fill this instance, including
 * converting the payload into WidgetEventData. Outgoing events go through toBuilder and serialize.
 * Locally created events come from WidgetEventBuilder, which takes org id, widget id and type from
 * the WidgetDataTag on the data class and stores the data as JSON bytes.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.GsonHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 单个的widget事件
 *
 */
public class WidgetEvent implements IUserData, WidgetPayload<WidgetEventData> {

    private WidgetKey widgetKey;

    private int type;

    private byte[] payload;

    private int pageId;

    private long baseTime;

    private int pageGroupId;

    private WidgetEventData widgetData = WidgetEventData.getEmptyData();

    public WidgetData getWidgetData() {
        return getEventData();
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        // Only a malformed message is caught and logged, which yields null; other IOExceptions
        // from the stream propagate to the caller.
        try {
            CommonProto.Event proto = CommonProto.Event.parseFrom(inputStream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    /**
     * Fills this instance in place and returns it. A missing key or payload leaves the current
     * field untouched, so on a fresh instance widgetKey stays null and widgetData stays empty. The
     * scalar fields are always overwritten, with the proto defaults when unset.
     */
    public WidgetEvent fromProto(CommonProto.Event event) {
        if (event.hasKey()) {
            this.widgetKey = new WidgetKey();
            this.widgetKey.fromProto(event.getKey());
        }
        this.type = event.getType();
        if (event.hasPayload()) {
            this.payload = event.getPayload().toByteArray();
            // payload must be set before this call, because the registry receives this object.
            widgetData = WidgetConverterRegistry.parseOrDefault(this, WidgetEventData.getEmptyData());
        }
        this.pageId = event.getPageId();
        this.baseTime = event.getBaseTime();
        this.pageGroupId = event.getPageGroupId();
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.Event proto = toBuilder().build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    private CommonProto.Event.Builder toBuilder() {
        CommonProto.Event.Builder builder = CommonProto.Event.newBuilder();
        if (widgetKey != null) {
            builder.setKey(widgetKey.toBuilder());
        }
        builder.setType(type);
        if (payload != null) {
            builder.setPayload(ByteString.copyFrom(payload));
        }
        builder.setPageId(pageId);
        builder.setBaseTime(baseTime);
        builder.setPageGroupId(pageGroupId);
        return builder;
    }

    public WidgetKey getWidgetKey() {
        return widgetKey;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    public WidgetEventData getEventData() {
        return widgetData;
    }

    public int getWidgetEventType() {
        return type;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPageGroupId() {
        return pageGroupId;
    }

    @Override
    public String toString() {
        return "WidgetEvent{" +
                "widgetKey=" + widgetKey +
                ", type=" + type +
                ", payload=" + widgetData +
                ", pageId=" + pageId +
                ", baseTime=" + baseTime +
                ", pageGroupId=" + pageGroupId +
                '}';
    }

    @Override
    public int getType() {
        return 11000;
    }


    /**
     * WidgetEvent builder
     */
    public static class WidgetEventBuilder {
        private int orgId;

        private int widgetId;

        private int type;

        private byte[] payload;

        private int pageId;

        private long baseTime;

        private int pageGroupId;

        public WidgetEventBuilder setWidgetData(final WidgetEventData data) {
            // The lookup works at runtime because WidgetDataTag has RUNTIME retention.
            WidgetDataTag widgetDataTag = data.getClass().getAnnotation(WidgetDataTag.class);
            // The tag must hold exactly three values, in the order orgId, widgetId, type. For
            // example, values {5, 12, 3} give orgId 5, widgetId 12 and type 3. Outside test mode,
            // a missing or malformed tag is ignored and the ids keep their earlier values, 0 if
            // never set.
            if (widgetDataTag != null && widgetDataTag.values().length == 3) {
                orgId = widgetDataTag.values()[0];
                widgetId = widgetDataTag.values()[1];
                type = widgetDataTag.values()[2];
            } else if (Config.isTestMode()) {
                throw new RuntimeException(String.format("WidgetEventData[%s] is without WidgetDataTag or with illegal one", data.toString()));
            }
            // Stored as JSON text encoded with the platform default charset, since getBytes()
            // takes no argument.
            payload = GsonHelper.toJson2(data).getBytes();
            return this;
        }

        public WidgetEvent build() {
            if (Config.isTestMode()) {
                // Only test mode rejects ids of zero or below; otherwise an event with orgId 0 is
                // still built.
                if (orgId <= 0 || widgetId <= 0) {
                    throw new RuntimeException(String.format("orgId = %d, widgetId = %d is illegal", orgId, widgetId));
                }
            }
            WidgetEvent event = new WidgetEvent();
            event.widgetKey = new WidgetKey(orgId, widgetId);
            event.type = type;
            event.pageId = pageId;
            event.baseTime = baseTime;
            event.pageGroupId = pageGroupId;
            // Only the raw bytes are copied. The built event's widgetData keeps the empty data, so
            // getEventData does not reflect this payload unless the event passes through
            // fromProto.
            event.payload = payload;
            return event;
        }
    }
}
