/*
 * Models an event as a name plus untyped data and turns that data into typed payloads. createEvent
 * pairs any name with any payload, for example EVENT_TURN_PAGE with a TurnPageEventData. For a
 * received bean, parseLogEventData and parseHitableAreasUpdatedEventData convert eventData only
 * when eventName matches the matching WebEmit name. WebEmit lists the known event names and
 * derives an emit API name for each, and SupportedApiBean adds these to its list.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.bramenia.android.common.helper.GsonHelper;

import java.util.List;

public class EventBean extends LiveBaseBean {
    public static final String EVENT_TURN_PAGE = "pageTurned";

    public String eventName;
    public Object eventData;

    @Override
    public String toString() {
        return "eventName = " + eventName + "; eventData = " + eventData;
    }

    public LogEventData parseLogEventData() {
        if (WebEmit.LOG_CREATED.eventName.equalsIgnoreCase(eventName)) {
            // eventData is held as a plain Object, so it is written back to JSON and read into the
            // typed class. The name test ignores case, and any other name yields null.
            return GsonHelper.fromJson(GsonHelper.toJson(eventData), LogEventData.class);
        }
        return null;
    }

    public HitableAreasUpdatedEventData parseHitableAreasUpdatedEventData() {
        if (WebEmit.HITABLE_AREAS_UPDATED.eventName.equalsIgnoreCase(eventName)) {
            return GsonHelper.fromJson(GsonHelper.toJson(eventData), HitableAreasUpdatedEventData.class);
        }
        return null;
    }

    public static <T> EventBean createEvent(String name, T data) {
        EventBean eventBean = new EventBean();
        eventBean.eventName = name;
        eventBean.eventData = data;
        return eventBean;
    }

    public static class EventDataBean extends LiveBaseBean {
        byte[] data;

        public EventDataBean(byte[] data) {
            this.data = data;
        }
    }

    public static class LogEventData extends BaseData {
        private boolean debug;
        private String content;

        public boolean isDebug() {
            return debug;
        }

        public String getContent() {
            return content;
        }
    }

    public static class HitableAreasUpdatedEventData extends BaseData {
        public int id;
        public List<HitableArea> areas;
    }

    public static class HitableArea extends BaseData {
        public double left;
        public double top;
        public double bottom;
        public double right;

        public boolean contains(double x, double y) {
            // Inverted or zero-size rectangles never contain a point; for example, left 3 and
            // right 3 rejects every x. Otherwise the edges are inclusive: with left 0, right 10,
            // top 0 and bottom 5, the corner (10, 5) is inside.
            if (left >= right || top >= bottom) {
                return false;
            }

            return x >= left
                    && x <= right
                    && y >= top
                    && y <= bottom;
        }
    }

    public static class TurnPageEventData extends BaseData {
        private int pageId;
        private int pageIndexTo;

        public TurnPageEventData(int pageId, int pageIndexTo) {
            this.pageId = pageId;
            this.pageIndexTo = pageIndexTo;
        }
    }

    public enum WebEmit {
        JS_READY("jsReady"),
        READY("ready"),
        CLOSE("close"),
        END("end"),
        LOG_CREATED("logCreated"),
        CLEAR_LOCAL_FILE("clearLocalWebAppFile"),
        HITABLE_AREAS_UPDATED("hitableAreasUpdated");
        public final String eventName;

        WebEmit(String eventName) {
            this.eventName = eventName;
        }

        public String getApiName() {
            // Prefixes emit and upper-cases the first letter, so logCreated becomes emitLogCreated
            // and jsReady becomes emitJsReady.
            return "emit" + eventName.substring(0, 1).toUpperCase() + eventName.substring(1);
        }

        public static WebEmit eventNameOf(String eventName) {
            // The match is exact and case-sensitive, unlike the parse methods above; an unknown or
            // null name returns null.
            for (WebEmit webEmit : values()) {
                if (webEmit.eventName.equals(eventName)) {
                    return webEmit;
                }
            }
            return null;
        }
    }
}
