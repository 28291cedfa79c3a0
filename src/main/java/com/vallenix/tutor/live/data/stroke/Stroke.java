/*
 * Deprecated stroke record whose public fields hold a stroke type, pen code, index and point list.
 * The nested PENTYPE enum pairs each integer pen code with a colour and maps codes back to
 * constants.
 */
package com.vallenix.tutor.live.data.stroke;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public final class Stroke {

    public enum PENTYPE {
        PEN_NONE(0,                     0xFF00FF00),
        @Deprecated
        PEN_ERASE(1,                    0x00000000),
        PEN_RED(2,                      0xffff0000),
        PEN_GREEN(3,                    0xff00ff00),
        PEN_BLUE(4,                     0xff0000ff),;


        /**
         * Filled once in the static block below, after every constant exists, keyed by each
         * constant's code.
         */
        private static final Map<Integer, PENTYPE> INT2VALUE = new HashMap<>();
        static {
            for (PENTYPE v: values()) {
                INT2VALUE.put(v.toInt(), v);
            }
        }
        private final int value;
        private final int color;
        PENTYPE(int value, int color) {
            this.value = value;
            this.color = color;
        }
        public final int toInt() {
            return value;
        }
        public final int getColor() {
            return color;
        }
        /**
         * Any code without a constant falls back to PEN_NONE, so fromInt(7) and fromInt(-1) both
         * give PEN_NONE rather than null.
         */
        public static PENTYPE fromInt(int value) {
            PENTYPE v = INT2VALUE.get(value);
            if (null == v) {
                return PENTYPE.PEN_NONE;
            }
            return v;
        }
    }

    public StrokeType type = StrokeType.UNKNOWN;
    private int startIndex = -1;
    private int endIndex = -1;
    /**
     * Starts at -1, a code that matches no constant, so passing the default to fromInt gives
     * PEN_NONE.
     */
    public int penType = -1;
    public int index = 0;
    public List<WidthPoint> points = new ArrayList<>();
    private List<WidthPoint> pointBuffer = new ArrayList<>();
}
