/*
 * An entry of type ENTRY_TYPE_EVENT, normally made through the nested Builder. The Builder
 * collects an event name, timestamp, log level and string properties, then build() prefixes the
 * name with a fixed path to form the entry URL.
 */
package com.vallenix.tutor.live.engine.lark.data;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class EventEntry extends BaseEntry {

	public EventEntry(String url, long timestamp, Map<String, String> properties, int logLevel) {
		super(url, timestamp, properties, logLevel);
	}

	@Override
	protected int getEntryType() {
		return ENTRY_TYPE_EVENT;
	}


    public static final class Builder {
        public String eventName;
        /**
         * Stays 0 if setTimestamp is never called; the current time is not filled in. logLevel
         * likewise stays 0 unless setLogLevel is called.
         */
        public long timestamp = 0;

        /**
         * Created on the first putProperty call, so a builder with no properties passes null and
         * the entry carries no property entries.
         */
        private Map<String, String> properties;
        public int logLevel;

        public Builder() {}

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        public final Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public final Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public final Builder putPropertyObject(String key, @Nullable Object value) {
            // A null value is stored as the literal string "null"; any other object is stored
            // through its toString().
            return putProperty(key, value == null ? "null" : value.toString());
        }

        public final Builder putProperty(String key, String value) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            // A repeated key overwrites the earlier value.
            properties.put(key, value);
            return this;
        }


        public final Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }


        /**
         * For example, eventName "join" gives the URL "/event/live-student/join", and a null name
         * gives "/event/live-student/null". The properties map is passed on without copying, so
         * the builder and the entry share it.
         */
        public final EventEntry build() {
            return new EventEntry("/event/live-student/" + eventName, timestamp, properties, logLevel);
        }
    }

}
