/*
 * Four int-backed enums used by the tutorial user-data classes, each mapping constants to and from
 * a wire code. Every enum fills a static HashMap from values() when it loads, so fromInt is a
 * single map lookup. That lookup returns null for any code without a constant, for example
 * MediaType.fromInt(3). toInt returns the code passed to the constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import java.util.HashMap;
import java.util.Map;

public final class CommonEnum {

    public static enum ExerciseStatus {
        BEFORE(0),
        ON_GOING(1),
        AFTER(2);

        private final int value;
        /**
         * Enum constants are created before this map exists, so the constructor cannot register
         * itself. The static block after the declaration fills the map once every constant and the
         * map are in place.
         */
        private static final Map<Integer, ExerciseStatus> enumMap = new HashMap<Integer, ExerciseStatus>();
        static {
            ExerciseStatus[] values = ExerciseStatus.values();
            for (ExerciseStatus value : values) {
                enumMap.put(value.toInt(), value);
            }
        }

        private ExerciseStatus(int value) {
            this.value = value;
        }

        public final int toInt() {
            return value;
        }

        public static ExerciseStatus fromInt(int value) {
            // The int is autoboxed for the lookup: 0–2 return a constant, and any other value
            // returns null.
            return enumMap.get(value);
        }
    }

    /**
     * 媒体设备类型
     */
    public static enum MediaDeviceType {
        UNKNOWN(0),
        CAMERA(1),
        MICROPHONE(2);

        private final int value;
        private static final Map<Integer, MediaDeviceType> enumMap = new HashMap<Integer, MediaDeviceType>();
        static {
            MediaDeviceType[] values = MediaDeviceType.values();
            for (MediaDeviceType value : values) {
                enumMap.put(value.toInt(), value);
            }
        }

        private MediaDeviceType(int value) {
            this.value = value;
        }

        public final int toInt() {
            return value;
        }

        public static MediaDeviceType fromInt(int value) {
            // 0 yields UNKNOWN, but codes outside 0–2 yield null rather than UNKNOWN, so callers
            // must handle both.
            return enumMap.get(value);
        }
    }

    public static enum MediaType {
        UNKNOWN(0),
        VIDEO(1),
        AUDIO(2);

        private final int value;
        private static final Map<Integer, MediaType> enumMap = new HashMap<Integer, MediaType>();
        static {
            MediaType[] values = MediaType.values();
            for (MediaType value : values) {
                enumMap.put(value.toInt(), value);
            }
        }

        private MediaType(int value) {
            this.value = value;
        }

        public final int toInt() {
            return value;
        }

        public static MediaType fromInt(int value) {
            // As with the other enums, an unmapped code such as 5 returns null, not UNKNOWN.
            return enumMap.get(value);
        }
    }

    public static enum AppType {
        UNKNOWN(0),
        WINDOWS(1),
        IPHONE(2),
        ANDROID(3);

        private final int value;
        private static final Map<Integer, AppType> enumMap = new HashMap<Integer, AppType>();
        static {
            AppType[] values = AppType.values();
            for (AppType value : values) {
                enumMap.put(value.toInt(), value);
            }
        }

        private AppType(int value) {
            this.value = value;
        }

        public final int toInt() {
            return value;
        }

        public static AppType fromInt(int value) {
            // Covers codes 0–3, and anything else returns null; MembershipUserData stores such
            // nulls unchanged in its app list.
            return enumMap.get(value);
        }
    }
}
